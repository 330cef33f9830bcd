package common

/**
 * The files that import Preconditions from common (such as ExitAdDialogFragment) get dagger.hilt.internal.Preconditions.
 */
typealias Preconditions = dagger.hilt.internal.Preconditions

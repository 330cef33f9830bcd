package app.util

/**
 * The files that import Preconditions from app.util (such as AutoScrollDialogFragment) get dagger.hilt.internal.Preconditions.
 */
typealias Preconditions = dagger.hilt.internal.Preconditions

package app.checks

/**
 * The files that import Preconditions from app.checks (such as LocationFragment) get dagger.hilt.internal.Preconditions.
 */
typealias Preconditions = dagger.hilt.internal.Preconditions

package checks

/**
 * The files that import Preconditions from checks (such as RamadanCalendarFragment) get dagger.hilt.internal.Preconditions.
 */
typealias Preconditions = dagger.hilt.internal.Preconditions

package helpers

/**
 * The files that import ActivityUtils from helpers (such as RamadanCalendarFragment) get app.util3.ActivityUtils.
 */
typealias ActivityUtils = app.util3.ActivityUtils

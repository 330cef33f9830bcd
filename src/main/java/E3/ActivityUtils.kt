package E3

/**
 * The files that import ActivityUtils from E3 (such as CleanFirstFragment) get app.util3.ActivityUtils.
 */
typealias ActivityUtils = app.util3.ActivityUtils

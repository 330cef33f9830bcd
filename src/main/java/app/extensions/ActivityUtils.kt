package app.extensions

/**
 * The files that import ActivityUtils from app.extensions (such as ReadingEventCollector) get app.util3.ActivityUtils.
 */
typealias ActivityUtils = app.util3.ActivityUtils

package app.util

/**
 * The files that import ActivityUtils from app.util (such as HomeUiStateHandler) get app.util3.ActivityUtils.
 */
typealias ActivityUtils = app.util3.ActivityUtils

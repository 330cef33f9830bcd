package utils

/**
 * The files that import ActivityUtils from utils (such as AudioPlayerFragment) get app.util3.ActivityUtils.
 */
typealias ActivityUtils = app.util3.ActivityUtils

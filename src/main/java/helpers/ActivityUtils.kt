package helpers

/** The Quran version screen names ActivityUtils from this package. */
typealias ActivityUtils = app.util3.ActivityUtils

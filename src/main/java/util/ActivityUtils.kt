package util

/**
 * The files that import ActivityUtils from util (such as PremiumFirstOfferDialog) get app.util3.ActivityUtils.
 */
typealias ActivityUtils = app.util3.ActivityUtils

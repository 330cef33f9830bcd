package app.core

/**
 * The files that import ActivityUtils from app.core (such as PremiumClickAction) get app.util3.ActivityUtils.
 */
typealias ActivityUtils = app.util3.ActivityUtils

package app.utils

/**
 * The files that import ActivityUtils from app.utils (such as PlanUiUpdater) get app.util3.ActivityUtils.
 */
typealias ActivityUtils = app.util3.ActivityUtils

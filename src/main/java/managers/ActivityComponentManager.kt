package managers

/**
 * The files that import ActivityComponentManager from managers (such as Subscription31PercentOffer) get dagger.hilt.android.internal.managers.ActivityComponentManager.
 */
typealias ActivityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager

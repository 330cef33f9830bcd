package p6

/**
 * The files that import ActivityComponentManager from p6 (such as MainNewPaywallActivity) get dagger.hilt.android.internal.managers.ActivityComponentManager.
 */
typealias ActivityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager

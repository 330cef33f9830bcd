package injection

/**
 * The files that import ActivityComponentManager from injection (such as BoardingActivity) get dagger.hilt.android.internal.managers.ActivityComponentManager.
 */
typealias ActivityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager

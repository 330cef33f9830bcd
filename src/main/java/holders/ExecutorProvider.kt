package holders

/**
 * The files that name ExecutorProvider from holders (such as SubscriptionScreen) get dagger.hilt.android.internal.managers.SavedStateHandleHolder.
 */
typealias ExecutorProvider = dagger.hilt.android.internal.managers.SavedStateHandleHolder

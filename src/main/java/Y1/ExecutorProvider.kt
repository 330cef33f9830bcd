package Y1

/**
 * The files that name ExecutorProvider from Y1 (such as MainNewPaywallActivity) get dagger.hilt.android.internal.managers.SavedStateHandleHolder.
 */
typealias ExecutorProvider = dagger.hilt.android.internal.managers.SavedStateHandleHolder

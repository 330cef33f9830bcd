package state

/**
 * The files that name SavedStateHolder from state (such as BoardingActivity) get dagger.hilt.android.internal.managers.SavedStateHandleHolder.
 */
typealias SavedStateHolder = dagger.hilt.android.internal.managers.SavedStateHandleHolder

package savedstate

/**
 * The files that name SavedStateHolder from savedstate (such as LanguagesActivity) get dagger.hilt.android.internal.managers.SavedStateHandleHolder.
 */
typealias SavedStateHolder = dagger.hilt.android.internal.managers.SavedStateHandleHolder

package componentmanager

/**
 * The files that name ActivityComponentHolder from componentmanager (such as LanguagesActivity) get dagger.hilt.android.internal.managers.ActivityComponentManager.
 */
typealias ActivityComponentHolder = dagger.hilt.android.internal.managers.ActivityComponentManager

package app.di

/**
 * The files that import ComponentManager from app.di (such as HijriCalendarDialog) get dagger.hilt.android.internal.managers.FragmentComponentManager.
 */
typealias ComponentManager = dagger.hilt.android.internal.managers.FragmentComponentManager

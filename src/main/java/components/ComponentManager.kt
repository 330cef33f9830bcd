package components

/**
 * The files that import ComponentManager from components (such as RamadanCalendarFragment) get dagger.hilt.android.internal.managers.FragmentComponentManager.
 */
typealias ComponentManager = dagger.hilt.android.internal.managers.FragmentComponentManager

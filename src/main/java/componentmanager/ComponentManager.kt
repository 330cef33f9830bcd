package componentmanager

/**
 * The files that import ComponentManager from componentmanager (such as VelroZoFragment) get dagger.hilt.android.internal.managers.FragmentComponentManager.
 */
typealias ComponentManager = dagger.hilt.android.internal.managers.FragmentComponentManager

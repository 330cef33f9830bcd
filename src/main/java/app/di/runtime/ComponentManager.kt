package app.di.runtime

/**
 * The files that import ComponentManager from app.di.runtime (such as AutoScrollDialogFragment) get dagger.hilt.android.internal.managers.FragmentComponentManager.
 */
typealias ComponentManager = dagger.hilt.android.internal.managers.FragmentComponentManager

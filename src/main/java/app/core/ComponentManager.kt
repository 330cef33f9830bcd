package app.core

/**
 * The files that import ComponentManager from app.core (such as QariPremiumDialogFragment) get dagger.hilt.android.internal.managers.FragmentComponentManager.
 */
typealias ComponentManager = dagger.hilt.android.internal.managers.FragmentComponentManager

package app.di.runtime

/**
 * The files that import GeneratedComponentOwner from app.di.runtime (such as AutoScrollDialogFragment) get components.ComponentHolder.
 */
typealias GeneratedComponentOwner = components.ComponentHolder

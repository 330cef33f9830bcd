package app.core

/**
 * The files that import GeneratedComponentOwner from app.core (such as QariPremiumDialogFragment) get components.ComponentHolder.
 */
typealias GeneratedComponentOwner = components.ComponentHolder

package app.core

/**
 * The files that import ComponentContextWrapper from app.core (such as QariPremiumDialogFragment) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper

package app.di.runtime

/**
 * The files that import ComponentContextWrapper from app.di.runtime (such as AutoScrollDialogFragment) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper

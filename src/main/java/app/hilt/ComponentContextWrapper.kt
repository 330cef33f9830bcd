package app.hilt

/**
 * The files that import ComponentContextWrapper from app.hilt (such as LocationFragment) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper

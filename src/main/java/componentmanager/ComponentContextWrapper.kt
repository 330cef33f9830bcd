package componentmanager

/**
 * The files that import ComponentContextWrapper from componentmanager (such as VelroZoFragment) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper

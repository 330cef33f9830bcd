package app.base

/**
 * The files that import ComponentContextWrapper from app.base (such as VelroZoEventCollector) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper

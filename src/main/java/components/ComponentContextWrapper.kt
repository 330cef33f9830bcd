package components

/**
 * The files that import ComponentContextWrapper from components (such as RamadanCalendarFragment) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper

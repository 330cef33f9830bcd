package base

/**
 * The files that import ComponentContextWrapper from base (such as CalendarAdapter) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper

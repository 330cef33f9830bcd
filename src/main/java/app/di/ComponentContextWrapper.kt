package app.di

/**
 * The files that import ComponentContextWrapper from app.di (such as HijriCalendarDialog) get app.context.ComponentContextWrapper.
 */
typealias ComponentContextWrapper = app.context.ComponentContextWrapper

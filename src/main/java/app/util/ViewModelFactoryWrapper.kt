package app.util

/**
 * The files that import ViewModelFactoryWrapper from app.util (such as LoadCalendarSettings) get app.util5.ViewModelFactoryWrapper.
 */
typealias ViewModelFactoryWrapper = app.util5.ViewModelFactoryWrapper

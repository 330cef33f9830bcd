package viewmodels

/**
 * The files that import ViewModelFactoryWrapper from viewmodels (such as RamadanCalendarFragment) get app.util5.ViewModelFactoryWrapper.
 */
typealias ViewModelFactoryWrapper = app.util5.ViewModelFactoryWrapper

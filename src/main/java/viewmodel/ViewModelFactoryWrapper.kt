package viewmodel

/**
 * The files that import ViewModelFactoryWrapper from viewmodel (such as WelviRaFragment) get app.util5.ViewModelFactoryWrapper.
 */
typealias ViewModelFactoryWrapper = app.util5.ViewModelFactoryWrapper

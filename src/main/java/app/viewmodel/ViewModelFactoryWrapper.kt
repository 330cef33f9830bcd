package app.viewmodel

/**
 * The files that import ViewModelFactoryWrapper from app.viewmodel (such as LocationFragment) get app.util5.ViewModelFactoryWrapper.
 */
typealias ViewModelFactoryWrapper = app.util5.ViewModelFactoryWrapper

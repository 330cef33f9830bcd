package c1

/**
 * The files that import ViewModelFactoryWrapper from c1 (such as MainNewPaywallActivity) get app.util5.ViewModelFactoryWrapper.
 */
typealias ViewModelFactoryWrapper = app.util5.ViewModelFactoryWrapper

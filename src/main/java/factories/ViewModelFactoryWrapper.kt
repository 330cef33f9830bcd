package factories

/**
 * The files that import ViewModelFactoryWrapper from factories (such as SubscriptionScreen) get app.util5.ViewModelFactoryWrapper.
 */
typealias ViewModelFactoryWrapper = app.util5.ViewModelFactoryWrapper

package app.hilt.lifecycle

/**
 * The files that import ViewModelFactories from app.hilt.lifecycle (such as InviteFriendDialog) get app.util5.ViewModelFactoryWrapper.
 */
typealias ViewModelFactories = app.util5.ViewModelFactoryWrapper

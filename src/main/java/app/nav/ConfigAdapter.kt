package app.nav

/**
 * The files that name ConfigAdapter from app.nav (such as ConfigHolder) get app.nav.Dispatcher.
 */
typealias ConfigAdapter = app.nav.Dispatcher

package app.splash

/**
 * The files that name AdItem from app.splash (such as SplashViewModel) get app.startup2.SplashAdPolicy.
 */
typealias AdItem = app.startup2.SplashAdPolicy

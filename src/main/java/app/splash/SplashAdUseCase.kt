package app.splash

/**
 * The files that name SplashAdUseCase from app.splash (such as LanguageViewModel2) get app.splash.GetSplashAdIFNotShown.
 */
typealias SplashAdUseCase = app.splash.GetSplashAdIFNotShown

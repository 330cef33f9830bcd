package app.settings

/**
 * The files that name SplashEffect from app.settings (such as SplashViewModel) get app.settings.ScreenAction.
 */
typealias SplashEffect = app.settings.ScreenAction

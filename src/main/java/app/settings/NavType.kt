package app.settings

/**
 * The files that name NavType from app.settings (such as SplashViewModel) get app.settings.StartDestination.
 */
typealias NavType = app.settings.StartDestination

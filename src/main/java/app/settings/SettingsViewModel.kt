package app.settings

/**
 * The files that name SettingsViewModel from app.settings (such as StartupInitCoroutine) get app.settings.SplashViewModel.
 */
typealias SettingsViewModel = app.settings.SplashViewModel

package app.settings

/**
 * The files that name NavigateTo from app.settings (such as SplashViewModel) get app.settings.NavigateNextTo.
 */
typealias NavigateTo = app.settings.NavigateNextTo

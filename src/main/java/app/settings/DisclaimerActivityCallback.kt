package app.settings

/**
 * The files that name DisclaimerActivityCallback from app.settings (such as DisclaimerUiEventCoroutine) get app.settings.SplashAdCallback.
 */
typealias DisclaimerActivityCallback = app.settings.SplashAdCallback

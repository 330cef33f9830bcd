package splash

/**
 * The files that import AdErrorCallback from splash (such as DisclaimerActivityNew) get app.settings.SplashIntent.AdErrorCallback.
 */
typealias AdErrorCallback = app.settings.SplashIntent.AdErrorCallback

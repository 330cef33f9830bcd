package splash

/**
 * The files that import AdSessionState from splash (such as DisclaimerActivityNew) get app.settings.SplashIntent.AdSessionState.
 */
typealias AdSessionState = app.settings.SplashIntent.AdSessionState

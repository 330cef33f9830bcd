package app.settings

/**
 * Screen action asking for the ad consent form to be requested.
 */
object ConsentRequested : ScreenAction

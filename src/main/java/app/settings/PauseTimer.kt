package app.settings

/**
 * Screen action asking for the splash countdown to stop ticking until it is resumed.
 */
class PauseTimer : ScreenAction

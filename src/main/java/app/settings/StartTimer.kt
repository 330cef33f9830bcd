package app.settings

/**
 * Screen action asking for the splash countdown to start, running for this many seconds.
 */
data class StartTimer(val duration: Int) : ScreenAction

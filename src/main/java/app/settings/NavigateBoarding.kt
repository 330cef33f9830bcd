package app.settings

/**
 * Screen action asking to move on to boarding at once, without waiting for the timer.
 */
object NavigateBoarding : ScreenAction

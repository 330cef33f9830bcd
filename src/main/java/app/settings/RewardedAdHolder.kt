package app.settings

/**
 * Screen action asking for the splash countdown to be cancelled.
 */
object RewardedAdHolder : ScreenAction

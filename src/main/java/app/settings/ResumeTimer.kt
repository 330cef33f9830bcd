package app.settings

/**
 * Screen action asking for a paused splash countdown to tick again.
 */
object ResumeTimer : ScreenAction

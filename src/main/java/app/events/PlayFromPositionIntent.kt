package app.events

/**
 * Open the player at a surah position.
 */
data class PlayFromPositionIntent(val position: Int) : VelroZoIntent

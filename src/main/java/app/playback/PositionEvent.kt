package app.playback

/**
 * A one-off event about where playback stands in the surah list, for the host screen.
 */
sealed interface PositionEvent

package ads.ui

/**
 * Sent when the home screen is paused.
 */
object PauseEvent : AdsStateMarker

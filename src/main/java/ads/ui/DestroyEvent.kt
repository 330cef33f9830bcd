package ads.ui

/**
 * Sent when the home screen is destroyed.
 */
object DestroyEvent : AdsStateMarker

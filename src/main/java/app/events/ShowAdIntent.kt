package app.events

/**
 * Show the screen's interstitial before going on.
 */
data object ShowAdIntent : VelroZoIntent

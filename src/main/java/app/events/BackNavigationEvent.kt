package app.events

/**
 * Back was asked for without an ad in between.
 */
data object BackNavigationEvent : VelroZoEvent

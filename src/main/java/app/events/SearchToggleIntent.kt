package app.events

/**
 * The search button was tapped while the search view is closed.
 */
data object SearchToggleIntent : VelroZoEvent

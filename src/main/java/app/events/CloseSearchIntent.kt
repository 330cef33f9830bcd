package app.events

/**
 * Close the search and go back.
 */
data object CloseSearchIntent : VelroZoIntent

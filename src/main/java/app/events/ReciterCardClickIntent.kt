package app.events

/**
 * The reciter card at the top of the surah list was tapped.
 */
data object ReciterCardClickIntent : VelroZoEvent

package app.events

/**
 * Leave the surah list for the Quran page.
 */
data object NavigateIntent : VelroZoIntent

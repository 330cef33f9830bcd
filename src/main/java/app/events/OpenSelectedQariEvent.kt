package app.events

/**
 * Show the reciter picker (the collector names it ShowReciterDialogIntent).
 */
data object OpenSelectedQariEvent : VelroZoIntent

package app.events

/**
 * Show the reciter picker.
 */
data object ShowReciterDialogIntent : VelroZoIntent

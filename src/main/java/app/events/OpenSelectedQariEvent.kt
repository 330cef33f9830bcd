package app.events

/**
 * Open the selected qari's list.
 */
data object OpenSelectedQariEvent : VelroZoIntent

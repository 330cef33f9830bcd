package app.events

/**
 * Run the screen's own back handling.
 */
data object OnCustomBackPressedClicked : VelroZoIntent

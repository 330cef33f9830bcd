package app.events

/**
 * Run the screen's own back handling: its back-press interstitial, then back (ShowAdIntent).
 */
data object OnCustomBackPressedClicked : VelroZoIntent

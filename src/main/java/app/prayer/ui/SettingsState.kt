package app.prayer.ui

/**
 * State for current settings display.
 */
data class SettingsState(
    val calculationMethodText: String,
    val timezoneText: String
)

package app.settings.ui

/**
 * The cards the settings pager can show, in the order the state lists them.
 */
enum class SettingsPage {
    QURAN_SETTINGS,
    RAMADAN_SETTINGS,
    PROMOTION_SETTINGS
}

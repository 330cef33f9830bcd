package settingsui

/**
 * The files that name QuranUiState from settingsui (such as CleanDialogFragmentSettings) get app.settings.ui.HiltSettingsFragment.
 */
typealias QuranUiState = app.settings.ui.HiltSettingsFragment

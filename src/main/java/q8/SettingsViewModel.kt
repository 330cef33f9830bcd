package q8

/**
 * The files that import SettingsViewModel from q8 (such as CleanFirstFragment) get app.settings.ui.SettingsViewModel.
 */
typealias SettingsViewModel = app.settings.ui.SettingsViewModel

package usecases

/**
 * The files that import AppPreferences from usecases (such as SettingsViewModel) get preferences.AppPreferences.
 */
typealias AppPreferences = preferences.AppPreferences

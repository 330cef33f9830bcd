package app.settings.ui

/**
 * The files that name SettingItem from app.settings.ui (such as SettingsViewModel) get app.settings.ui.SettingsPage.
 */
typealias SettingItem = app.settings.ui.SettingsPage

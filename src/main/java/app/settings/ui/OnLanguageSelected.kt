/*
 * Defines a settings event that holds the code of a chosen language.
 */
package app.settings.ui

data class OnLanguageSelected(val languageCode: String) : SettingsEvent

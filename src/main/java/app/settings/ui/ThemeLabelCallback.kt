// The theme-label role of ThemeSelectedCallback (kind 2), on its own.
package app.settings.ui

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

/**
 * Takes the label of the theme picked in the theme dialog and passes the matching theme option
 * to the settings view model.
 */
class ThemeLabelCallback(private val settingsFragment: CleanDialogFragmentSettings) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val theme = value as String
        // Only these exact labels are matched. Any other string falls back to
        // SystemThemeOption.
        when (theme) {
            "Dark Theme" -> {
                settingsFragment.settingsViewModel.onEvent(OnThemeSelected(DarkThemeOption))
            }
            "Light Theme" -> {
                settingsFragment.settingsViewModel.onEvent(OnThemeSelected(LightThemeOption))
            }
            "System Default Theme" -> {
                settingsFragment.settingsViewModel.onEvent(OnThemeSelected(SystemThemeOption))
            }
            else -> {
                // default to system
                settingsFragment.settingsViewModel.onEvent(OnThemeSelected(SystemThemeOption))
            }
        }
    }
}

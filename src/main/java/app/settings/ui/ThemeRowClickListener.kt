// The app-theme role of SettingsClickListener (action 3), on its own.
package app.settings.ui

import android.view.View
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

/**
 * The theme row of the settings sheet: asks the settings view model for the theme picker.
 */
class ThemeRowClickListener(private val settingsFragment: CleanDialogFragmentSettings) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // The view is disabled for 1000 ms so a double tap sends only one event.
            view.isEnabled = false
            view.postDelayed({ view.isEnabled = true }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        settingsFragment.settingsViewModel.onEvent(SettingsEvent.AppThemeClicked.INSTANCE)
    }
}

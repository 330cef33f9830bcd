// The settings-row roles of SettingsClickListener (its codes 2, 3, 5, 8, 9 and the rows that send
// one event the same way), on their own: SettingsClickListener's merged form runs through
// SettingsLambda, which is written against another binding of the sheet.
package app.settings.ui

import android.view.View
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

/**
 * A row of the settings sheet: hands its event to the settings view model.
 */
class SettingsRowClickListener(
    private val settingsFragment: CleanDialogFragmentSettings,
    private val event: SettingsEvent,
) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // The view is disabled for 1000 ms so a double tap sends only one event.
            view.isEnabled = false
            view.postDelayed({ view.isEnabled = true }, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        settingsFragment.settingsViewModel.onEvent(event)
    }
}

// The vibration role of SettingsCheckedListener (kind 0), on its own.
package app.settings.ui

import android.widget.CompoundButton
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

/**
 * The vibration switch of the settings sheet: hands each change to the settings view model.
 */
class VibrationCheckedListener(private val settingsFragment: CleanDialogFragmentSettings) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        settingsFragment.settingsViewModel.onEvent(VibrationToggled(isChecked))
    }
}

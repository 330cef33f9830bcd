// The vertical-scroll role of SettingsCheckedListener (kind 1), on its own.
package app.settings.ui

import android.widget.CompoundButton
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

/**
 * The vertical scroll switch of the settings sheet: hands each change to the settings view model.
 */
class VerticalScrollCheckedListener(private val settingsFragment: CleanDialogFragmentSettings) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        settingsFragment.settingsViewModel.onEvent(VerticalScrollToggled(isChecked))
    }
}

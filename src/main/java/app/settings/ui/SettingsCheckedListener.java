/*
 * Checked-change handler shared by several switches, with kind choosing the action. Kind 0 sends
 * VibrationToggled and kind 1 sends VerticalScrollToggled to the settings view model with the new
 * state. Any other kind forwards the change to the listener stored in a Chip's w field; for kinds
 * 0 and 1 owner must be a CleanDialogFragmentSettings.
 */
package app.settings.ui;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public SettingsCheckedListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                ((CleanDialogFragmentSettings) owner).getViewModel().onEvent(new VibrationToggled(isChecked));
                break;
            case 1:
                ((CleanDialogFragmentSettings) owner).getViewModel().onEvent(new VerticalScrollToggled(isChecked));
                break;
            default:
                // For these kinds owner must be a Chip; a null w drops the change.
                CompoundButton.OnCheckedChangeListener listener = ((Chip) owner).w;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                break;
        }
    }
}

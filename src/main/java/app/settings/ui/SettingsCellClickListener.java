/*
 * Click handler that flips the switch of one of two settings cells in a QariCard binding: kind 0
 * toggles firstCell and any other kind toggles secondCell.
 */
package app.settings.ui;

import android.view.View;
import android.widget.CompoundButton;

import app.quran.qari.QariCard;

import free.alquran.holyquran.view.CustomViews.SettingsCell;

public final class SettingsCellClickListener implements View.OnClickListener {
    public final int kind;
    public final QariCard binding;

    public SettingsCellClickListener(QariCard binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SettingsCell selectedPageCell = this.binding.firstCell;

                CompoundButton toggle = selectedPageCell.toggle;
                // A missing toggle counts as unchecked, so a click on a cell without one sets it
                // checked; a checked toggle becomes unchecked.
                boolean nowChecked = toggle != null && toggle.isChecked();
                selectedPageCell.setToogleChecked(!nowChecked);
                break;

            default:
                // Reached for every kind except 0, e.g. 1 or 7.
                SettingsCell appModeCell = this.binding.secondCell;

                CompoundButton toggle2 = appModeCell.toggle;
                boolean nowChecked2 = toggle2 != null && toggle2.isChecked();
                appModeCell.setToogleChecked(!nowChecked2);
                break;

        }
    }
}

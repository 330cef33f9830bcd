/*
 * Keeps five counter alert checkboxes mutually exclusive. Each listener instance watches one box,
 * identified by buttonIndex, and shares the screen's view binding. When its box becomes checked,
 * it unchecks the others through that binding. Unchecking a box does nothing, so all five can end
 * up unchecked at once.
 */
package app.counter;

import android.widget.CompoundButton;

import free.alquran.holyquran.databinding.ActivityCounterActivtiyBinding;

import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy;

public final class BindingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Follows from the box each branch leaves alone: 0 is mute, 1 vibrate, 2 beep, 3 azan, and any
     * other value full azan.
     */
    public final int buttonIndex;
    public final ActivityCounterActivtiyBinding binding;

    public BindingCheckedListener(ActivityCounterActivtiyBinding activityCounterBinding, int i) {
        this.buttonIndex = i;
        this.binding = activityCounterBinding;
    }

    // Checking one option unchecks the other four.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ActivityCounterActivtiyBinding activityCounterBinding = this.binding;
        switch (this.buttonIndex) {
            case 0:
                int i = CounterActivtiy.DEFAULT_INDEX;
                // If the other boxes carry listeners of this class, setChecked(false) calls them
                // with z false, so they return at once and no cascade follows.
                if (z) {
                    activityCounterBinding.cbVib.setChecked(false);
                    activityCounterBinding.cbBeep.setChecked(false);
                    activityCounterBinding.cbAzan.setChecked(false);
                    activityCounterBinding.cbFullazan.setChecked(false);
                    return;
                }
                return;
            case 1:
                int i2 = CounterActivtiy.DEFAULT_INDEX;
                if (z) {
                    activityCounterBinding.cbMute.setChecked(false);
                    activityCounterBinding.cbBeep.setChecked(false);
                    activityCounterBinding.cbAzan.setChecked(false);
                    activityCounterBinding.cbFullazan.setChecked(false);
                    return;
                }
                return;
            case 2:
                int i3 = CounterActivtiy.DEFAULT_INDEX;
                if (z) {
                    activityCounterBinding.cbMute.setChecked(false);
                    activityCounterBinding.cbVib.setChecked(false);
                    activityCounterBinding.cbAzan.setChecked(false);
                    activityCounterBinding.cbFullazan.setChecked(false);
                    return;
                }
                return;
            case 3:
                int i4 = CounterActivtiy.DEFAULT_INDEX;
                if (z) {
                    activityCounterBinding.cbMute.setChecked(false);
                    activityCounterBinding.cbBeep.setChecked(false);
                    activityCounterBinding.cbVib.setChecked(false);
                    activityCounterBinding.cbFullazan.setChecked(false);
                    return;
                }
                return;
            default:
                int i5 = CounterActivtiy.DEFAULT_INDEX;
                // A negative index or one above 3 lands here and acts as the full-azan box.
                if (z) {
                    activityCounterBinding.cbMute.setChecked(false);
                    activityCounterBinding.cbBeep.setChecked(false);
                    activityCounterBinding.cbVib.setChecked(false);
                    activityCounterBinding.cbAzan.setChecked(false);
                    return;
                }
                return;
        }
    }
}

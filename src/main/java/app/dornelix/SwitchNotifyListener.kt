package app.dornelix

import android.widget.CompoundButton
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy

/**
 * The counter screen's notify-switch role of ToggleListener (kind 4), on its own: the user
 * switching it on picks a custom alarm time; switching it off clears the custom time, which
 * reschedules the alarm at the prayer time itself. Checks made by code (a time was just set)
 * change nothing.
 */
class SwitchNotifyListener(private val activity: CounterActivtiy) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!buttonView.isPressed) return
        if (isChecked) {
            activity.showTimePicker()
        } else {
            activity.saveAlarmTime("")
        }
    }
}

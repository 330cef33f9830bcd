/*
 * Handles the picker's buttons by action: 0 confirms and any other value cancels. Confirm reads
 * the centered hour and minute the same way the scroll listeners do. It gives them to
 * timeSelectedListener if one is set, and to the target fragment as a RESULT_OK intent with the
 * time format, then dismisses.
 */
package app.timepicker.model

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PickerClickListener(@JvmField val picker: TimePickerDialogFragment, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val nearestMinuteMiddle = picker.minuteSnapHelper.findCenterView(picker.minuteLayoutManager)
                val minutePosition = nearestMinuteMiddle?.let { picker.minuteAdapter.getValueAt(picker.minuteLayoutManager.getPosition(it)) } ?: RecyclerView.NO_POSITION

                val nearestHourMiddle = picker.hourSnapHelper.findCenterView(picker.hourLayoutManager)
                // A wheel with no centered row gives NO_POSITION (-1), and that value is delivered
                // unchanged.
                val hourPosition = nearestHourMiddle?.let { picker.hourAdapter.getValueAt(picker.hourLayoutManager.getPosition(it)) } ?: RecyclerView.NO_POSITION

                val selectedHour = hourPosition
                val selectedMinute = minutePosition

                if (picker.timeSelectedListener != null) {
                    picker.timeSelectedListener!!.onTimeSelected(
                            selectedHour,
                            selectedMinute,
                            picker.timeFormat)
                }

                if (picker.targetFragment != null) {
                    val intent = Intent()
                    intent.putExtra("com.sampledev.snaptimepicker.selected_hour", selectedHour)
                    intent.putExtra("com.sampledev.snaptimepicker.selected_minute", selectedMinute)
                    intent.putExtra("com.sampledev.snaptimepicker.selected_time_format", picker.timeFormat)
                    picker.targetFragment?.onActivityResult(picker.targetRequestCode, Activity.RESULT_OK, intent)
                }
                picker.dismiss()
            }
            else -> {
                // Cancel sends RESULT_CANCELED with no data, and only to the target fragment;
                // timeSelectedListener is not called.
                if (picker.targetFragment != null)
                    picker.targetFragment?.onActivityResult(picker.targetRequestCode, Activity.RESULT_CANCELED, null)

                picker.dismiss()
            }
        }
    }
}

/*
 * When the minute wheel stops, this reads the centered row's value through getValueAt, or
 * NO_POSITION if no row is centered. It passes that value to updateSelectedTime first, so
 * selectedMinute still holds the old minute during that call.
 */
package app.timepicker.model

import androidx.recyclerview.widget.RecyclerView

class MinuteScrollListener(@JvmField val picker: TimePickerDialogFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            val nearestMiddle = picker.minuteSnapHelper.findCenterView(picker.minuteLayoutManager)

            val position = nearestMiddle?.let { picker.minuteAdapter.getValueAt(picker.minuteLayoutManager.getPosition(it)) } ?: RecyclerView.NO_POSITION

            picker.updateSelectedTime(picker.selectedHour, position)

            picker.selectedMinute = position
        }
    }
}

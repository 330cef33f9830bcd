/*
 * When the hour wheel stops, this reads the centered row's value through getValueAt, or
 * NO_POSITION if no row is centered. It passes that value to updateSelectedTime first, so
 * selectedHour still holds the old hour during that call.
 */
package app.timepicker.model

import androidx.recyclerview.widget.RecyclerView

class HourScrollListener(@JvmField val picker: TimePickerDialogFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            val nearestMiddle = picker.hourSnapHelper.findCenterView(picker.hourLayoutManager)

            val position = nearestMiddle?.let { picker.hourAdapter.getValueAt(picker.hourLayoutManager.getPosition(it)) } ?: RecyclerView.NO_POSITION

            picker.updateSelectedTime(position, picker.selectedMinute)

            picker.selectedHour = position
        }
    }
}

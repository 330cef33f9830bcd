package app.premium

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.Calendar

/**
 * The calendar role of TaggedReceiver (tag 0), on its own: sets the Ramadan calendar's selection
 * to today.
 */
class TimeChangeReceiver(var target: RamadanCalendarFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val calendar = Calendar.getInstance()
        val calendarController = target.calendarController!!
        // Calendar field 5 is DAY_OF_MONTH and field 2 is MONTH, which is zero-based, so
        // January is stored as 0.
        val day = calendar.get(5)
        val month = calendar.get(2)
        calendarController.selectedDay = day
        calendarController.selectedMonth = month
        // Refresh runs only after both day and month are set, so the view never redraws
        // with a half-updated selection.
        calendarController.notifyDataSetChanged()
    }
}

// The calendar-cell role of ClickListener (its clickId 1), on its own: ClickListener's other role
// is the calculation-method list, whose screen is not built.
package app.calendar3

import android.view.View
import app.calendar.CalendarDay

class CalendarCellClickListener(
    val adapter: CalendarAdapter,
    val position: Int,
    val day: CalendarDay
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.selectedPosition = position
        // selectedDay stores the month, not the day; CalendarAdapter pairs it with the
        // position to tell months apart.
        adapter.selectedDay = day.month
        adapter.notifyDataSetChanged()
        // The month is passed zero-based, so month 1 is sent as 0.
        adapter.onDateSelected.invoke(day.islamicDay, day.month - 1, day.georgianDay, day.year)
    }
}

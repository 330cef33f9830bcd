/*
 * Fills a month grid of Hijri days, and each cell shows the Islamic and the Gregorian day number.
 * A reference HijriCalendar set in init marks today. selectedPosition and selectedDay mark the
 * tapped cell, and selectedDay holds a month, not a day. getView styles each cell as today, as
 * selected or as plain, and gives taps to CalendarCellClickListener with the cell's position and
 * CalendarDay. Cells come from ArrayAdapter's own add methods, since the constructor passes no
 * list.
 */
package app.calendar3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import base.ComponentContextWrapper
import calendar.CalendarDay
import com.bumptech.glide.d_2
import free.alquran.holyquran.R
import hijri.HijriCalendar
import java.util.Calendar
import app.premium.AdapterCallback

class CalendarAdapter(context: ComponentContextWrapper, currentDay: Int, val onDateSelected: AdapterCallback) :
    ArrayAdapter<CalendarDay?>(context, R.layout.calendar_cell) {

    /**
     * This holds today's year and month with the day of month replaced by currentDay, and getView
     * compares against it to decide which cell is today.
     */
    var hijriCalendar: HijriCalendar

    var selectedPosition = -1
    var selectedDay = -1 // Track by month in this adapter

    init {
        // The current time goes into the first calendar and is copied into the second through
        // millis. Only then is the day of month overwritten, so month and year stay today's.
        val todayHijri = HijriCalendar(0)
                todayHijri.setTimeMillis(System.currentTimeMillis())

        val loadedCal = HijriCalendar(1)
        loadedCal.setTimeMillis(todayHijri.getCalendar().getTimeInMillis())

        // Set the given day of the month
        loadedCal.setField(Calendar.DAY_OF_MONTH, currentDay)
        hijriCalendar = loadedCal
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val item = getItem(position)
        var holder: CalendarCellViewHolder

        // A fresh cell stores its holder in the view tag, and a recycled cell reads it back
        // instead of searching for its views again.
        if (convertView == null) {
            val inflater = parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.calendar_cell, parent, false)
            holder = CalendarCellViewHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as CalendarCellViewHolder
        }

        // Every item must be non-null, because !! throws on a null entry.
        val islamicDay = item!!.islamicDay
        val currentMonth = item.month

        // Toggle visibility for empty cells
        if (islamicDay == -1) {
            // A day of -1 marks a padding cell. Its views are hidden, but it is still styled and
            // formatted below.
            holder.islamicDate.visibility = View.GONE
            holder.georgianDate.visibility = View.GONE
        } else {
            holder.islamicDate.visibility = View.VISIBLE
            holder.georgianDate.visibility = View.VISIBLE
        }

        // CHECK 1: Is this cell today?
        val isToday = (currentMonth == hijriCalendar.month + 1 &&
                islamicDay == hijriCalendar.dayOfMonth)

        // CHECK 2: Is this cell the one the user just clicked? (Within this specific month)
        val isCurrentlySelected = (position == selectedPosition && currentMonth == selectedDay)

        // Today's style wins over selection. isToday compares item.month with hijriCalendar.month
        // + 1, so cell months count from 1 and the calendar's from 0: field 8 matches cells with
        // month 9. Selection needs both the position and the month to match, so the same slot in
        // another month is not highlighted.
        if (isCurrentlySelected && !isToday) {
            holder.islamicDate.setTextColor(ContextCompat.getColor(context, R.color.main_date))
            holder.georgianDate.setTextColor(ContextCompat.getColor(context, R.color.georgian_date))

            // The parent of the date views must be a LinearLayout, or the cast throws.
            val layout = holder.islamicDate.getParent() as LinearLayout
            layout.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_item_stroke))
        } else if (isToday) {
            holder.islamicDate.setTextColor(Color.WHITE)
            holder.georgianDate.setTextColor(Color.WHITE)

            val layout = holder.islamicDate.getParent() as LinearLayout
            layout.setBackground(ContextCompat.getDrawable(context, R.drawable.selected_item))
        } else {
            holder.islamicDate.setTextColor(ContextCompat.getColor(context, R.color.main_date))
            holder.georgianDate.setTextColor(ContextCompat.getColor(context, R.color.georgian_date))

            val layout = holder.islamicDate.getParent() as LinearLayout
            // The background must be cleared because a recycled cell may still carry the highlight
            // from its last use.
            layout.setBackground(null)
        }

        val formattedIslamic = d_2.f(context, islamicDay.toString() )
        val formattedGeorgian = d_2.f(context, item.georgianDay.toString())

        holder.islamicDate.text = formattedIslamic
        holder.georgianDate.text = formattedGeorgian


        // Set click listener to handle date selection
        convertView.setOnClickListener(
            CalendarCellClickListener(this, position, item)
        )
        // The listener is replaced on every bind so that it carries this cell's own position and
        // item.
        return convertView
    }
}

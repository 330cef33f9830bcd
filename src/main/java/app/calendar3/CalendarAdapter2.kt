/*
 * Shows one card per CalenderModel in a scrolling list, with the Islamic date, a localized
 * Gregorian "weekday, day month" line, and the sehar and iftar times. onCreateViewHolder inflates
 * calender_item into a PrayerTimeViewHolder, and onBindViewHolder casts each holder back to that
 * type to fill in its views. The public selectedDay and selectedMonth fields are shared state that
 * every bind compares with the row's date to pick highlighted or plain styling. Rows that are
 * already bound keep their old styling until they are bound again.
 */
package app.calendar3

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.scroll.RecyclerViewAdapter
import app.ui.scroll.ItemViewHolder
import free.alquran.holyquran.R
import models.CalenderModel

class CalendarAdapter2(activity: Activity, val dates: ArrayList<CalenderModel>, var selectedDay: Int, var selectedMonth: Int) : RecyclerViewAdapter() {
    /**
     * Kept from the activity for the string, colour and drawable lookups in onBindViewHolder.
     */
    private val context: Context = activity
    override fun getItemCount(): Int {
            return dates.size
    }
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The holder must be a PrayerTimeViewHolder, which only onCreateViewHolder below produces;
        // any other holder makes the cast throw.
        val viewHolder = holder as PrayerTimeViewHolder
        val date = dates[position]

        val islamicDate = viewHolder.islamicDate
        val parentLayout = viewHolder.innerLayout
        val cardViewBg = viewHolder.cardView
        val selectedViewBg = viewHolder.selectedGreenView

        val islamicDayD = date.islamicDate
        val georgianMonthD = date.georgianMonth
        val georgianDateD = date.georgianDate
        islamicDate.text = islamicDayD



        val georgianDate = viewHolder.georgianDate
        // The weekday abbreviations map to day1..day7 starting at Saturday; any unmatched value
        // falls back to day2, the Sunday string.
        val dayName = when (date.georgianDay){
            "Sat" -> context.getString(R.string.day1)
            "Sun" -> context.getString(R.string.day2)
            "Mon" -> context.getString(R.string.day3)
            "Tue" -> context.getString(R.string.day4)
            "Wed" -> context.getString(R.string.day5)
            "Thu" -> context.getString(R.string.day6)
            "Fri" -> context.getString(R.string.day7)
            else -> context.getString(R.string.day2)
        }
        // The month spellings are mixed ("Jan", "March", "Sept"), and any value not listed,
        // including "Dec", gets month12g.
        val monthName = when (date.georgianMonth){
            "Jan" -> context.getString(R.string.month1g)
            "Feb" -> context.getString(R.string.month2g)
            "March" -> context.getString(R.string.month3g)
            "April" -> context.getString(R.string.month4g)
            "May" -> context.getString(R.string.month5g)
            "June" -> context.getString(R.string.month6g)
            "July" -> context.getString(R.string.month7g)
            "August" -> context.getString(R.string.month8g)
            "Sept" -> context.getString(R.string.month9g)
            "Oct" -> context.getString(R.string.month10g)
            "Nov" -> context.getString(R.string.month11g)
            else -> context.getString(R.string.month12g)
        }
        // For example, georgianDay "Fri", georgianDate 5 and georgianMonth "Jan" give the day7
        // string, then ", 5 ", then the month1g string.
        val georgianDateText = "$dayName, ${date.georgianDate} $monthName"
        georgianDate.text = georgianDateText

        val seharView = viewHolder.seharTime
        val iftarView = viewHolder.iftarTime
        seharView.text = date.seharTime
        iftarView.text = date.iftarTime

        // selectedMonth is zero-based (0 = "Jan", 11 = "Dec") and maps to the same spellings
        // georgianMonth holds, so they can be compared.
        val selectedDate = when(selectedMonth){
            0 -> "Jan"
            1 -> "Feb"
            2 -> "March"
            3 -> "April"
            4 -> "May"
            5 -> "June"
            6 -> "July"
            7 -> "August"
            8 -> "Sept"
            9 -> "Oct"
            10 -> "Nov"
            11 -> "Dec"
            else -> ""
        }

        // A row is highlighted only when both day and month match; the year is not compared, and a
        // selectedMonth outside 0..11 gives "" so no row matches.
        if (selectedDay== georgianDateD && selectedDate == georgianMonthD){
            selectedViewBg.visibility = View.VISIBLE
            islamicDate.setTextColor(ContextCompat.getColor(context, R.color.item_selected))
            cardViewBg.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.selected_calender_date_bg))
            parentLayout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.selected_calender_date_bg))

        }
        else{
            // Every property the selected branch sets is reset here, because a recycled holder
            // would otherwise keep a previous row's highlight.
            selectedViewBg.visibility = View.GONE
            islamicDate.setTextColor(ContextCompat.getColor(context, R.color.golden))
            cardViewBg.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.unselected_calender_date_bg))
            parentLayout.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.unselected_calender_date_bg))
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        // With attachToRoot false, inflate returns the item view itself and uses parent only for
        // its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.calender_item, parent, false)
        return PrayerTimeViewHolder(view)
    }

}

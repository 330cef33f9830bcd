package app.calendar

import android.content.Context
import free.alquran.holyquran.R

/**
 * Localized day and month names for the prayer screens' date lines.
 */
object DateNames {

    /**
     * [dayOfWeek] counts from Monday as 0 to Saturday as 5, with Sunday as -1 (Friday is 4). The
     * day strings run from day1 for Saturday to day7 for Friday.
     */
    @JvmStatic
    fun dayName(context: Context, dayOfWeek: Int): String = context.getString(
        when (dayOfWeek) {
            -1 -> R.string.day2
            0 -> R.string.day3
            1 -> R.string.day4
            2 -> R.string.day5
            3 -> R.string.day6
            4 -> R.string.day7
            else -> R.string.day1
        }
    )

    /** [month] is zero-based, 0 for January. */
    @JvmStatic
    fun gregorianMonthName(context: Context, month: Int): String = context.getString(
        when (month) {
            0 -> R.string.month1g
            1 -> R.string.month2g
            2 -> R.string.month3g
            3 -> R.string.month4g
            4 -> R.string.month5g
            5 -> R.string.month6g
            6 -> R.string.month7g
            7 -> R.string.month8g
            8 -> R.string.month9g
            9 -> R.string.month10g
            10 -> R.string.month11g
            else -> R.string.month12g
        }
    )

    /** [month] is zero-based, 0 for Muharram. */
    @JvmStatic
    fun hijriMonthName(context: Context, month: Int): String = context.getString(
        when (month) {
            0 -> R.string.month1
            1 -> R.string.month2
            2 -> R.string.month3
            3 -> R.string.month4
            4 -> R.string.month5
            5 -> R.string.month6
            6 -> R.string.month7
            7 -> R.string.month8
            8 -> R.string.month9
            9 -> R.string.month10
            10 -> R.string.month11
            else -> R.string.month12
        }
    )
}

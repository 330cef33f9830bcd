/*
 * Abstract date that wraps a GregorianCalendar built from the given time zone and locale, leaving
 * calendar-specific rules to subclasses. setTimeMillis moves the calendar and then has the
 * subclass refresh year, month and dayOfMonth through updateFields. Ordering, equality and hashing
 * all go by the wrapped calendar.
 */
package app.calendar

import app.calendar2.CalendarType
import app.calendar2.CalendarUtils
import app.calendar2.DayRange
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

abstract class CalendarDate(timeZone: TimeZone, @JvmField val locale: Locale) :
    Comparable<CalendarDate> {
    @JvmField
    val calendar: GregorianCalendar

    @JvmField
    var year: Int = 0

    /**
     * Zero-based, as toString adds one before printing.
     */
    @JvmField
    var month: Int = 0

    @JvmField
    var dayOfMonth: Int = 0

    init {
        calendar = GregorianCalendar(timeZone, locale)
    }

    abstract fun getCalendarType(): CalendarType

    abstract fun getDaysInMonth(): Int

    abstract fun getFirstDayOfWeek(): Int

    abstract fun getDayOfYear(): Int

    abstract fun updateFields()

    abstract fun normalize()

    abstract fun getDayOfWeekCount(month: Int): Int

    abstract fun getOffsetForDay(year: Int, dayOfWeek: Int): Int

    /**
     * Days before the first day of the week wrap into the next week. With a first day of 2, day 1
     * becomes 8 and gives 6, and day 3 gives 1.
     */
    fun dayOfWeekOffset(dayOfWeek: Int): Int {
        var d = dayOfWeek
        if (d < getFirstDayOfWeek()) {
            d += 7
        }
        return (d - getFirstDayOfWeek()) % 7
    }

    abstract fun createDayRange(start: Int, end: Int): DayRange

    /**
     * Returns -1, 0 or 1 instead of the Long difference, which could overflow an Int.
     */
    final override fun compareTo(other: CalendarDate): Int {
        val t1: Long = other.calendar.getTimeInMillis()
        val t2: Long = calendar.getTimeInMillis()
        if (t2 > t1) {
            return 1
        } else if (t2 == t1) {
            return 0
        }
        return -1
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CalendarDate) {
            // GregorianCalendar equality covers both the instant and calendar settings such as
            // time zone, so this can be false where compareTo gives 0.
            return calendar == other.calendar
        }
        return false
    }

    final override fun hashCode(): Int {
        return calendar.hashCode()
    }

    /**
     * updateFields must run after the new time is set so that the fields describe it.
     */
    fun setTimeMillis(millis: Long) {
        calendar.setTimeInMillis(millis)
        updateFields()
    }

    // The date text is built and returned as year/month/day.
    final override fun toString(): String {
        val s = super.toString()
        s.substring(0, s.length - 1)
        val sb = StringBuilder()
        val locale = this.locale
        sb.append(
            CalendarUtils.formatLocalizedTwoDigits(
                locale,
                year
            )
        ).append('/').append(CalendarUtils.formatLocalizedTwoDigits(locale, month + 1))
            .append('/').append(CalendarUtils.formatLocalizedTwoDigits(locale, dayOfMonth))
        return sb.toString()
    }

    companion object {
        /**
         * The names follow the java.util.Calendar field numbers 0 to 16, so a field constant
         * indexes its own name.
         */
        @JvmField
        val FIELD_NAMES: Array<String> = arrayOf(
            "ERA", "YEAR", "MONTH", "WEEK_OF_YEAR", "WEEK_OF_MONTH", "DAY_OF_MONTH", "DAY_OF_YEAR",
            "DAY_OF_WEEK", "DAY_OF_WEEK_IN_MONTH", "AM_PM", "HOUR", "HOUR_OF_DAY", "MINUTE", "SECOND", "MILLISECOND",
            "ZONE_OFFSET", "DST_OFFSET"
        )
    }
}

package app.calendar

import android.icu.util.Calendar as IcuCalendar
import android.icu.util.TimeZone as IcuTimeZone
import android.icu.util.ULocale
import app.calendar2.CalendarType
import app.calendar2.DayRange
import java.util.Locale
import java.util.TimeZone

/**
 * A date in one calendar system over the shared GregorianCalendar instant: [kind] 0 is Gregorian,
 * 1 the civil Islamic (Hijri) calendar that the app's other Hijri dates use, 2 Japanese and
 * 3 Persian. year, month (from 0) and dayOfMonth are that system's fields.
 */
class HijriCalendar(timeZone: TimeZone, locale: Locale, val kind: Int) : CalendarDate(timeZone, locale) {

    constructor(kind: Int) : this(TimeZone.getDefault(), Locale.getDefault(), kind)

    @JvmField
    var firstDayOfWeek: Int = java.util.Calendar.getInstance(timeZone, locale).firstDayOfWeek

    private val system: IcuCalendar = IcuCalendar.getInstance(
        IcuTimeZone.getTimeZone(timeZone.id),
        ULocale(locale.toString()).setKeywordValue(
            "calendar",
            when (kind) {
                0 -> "gregorian"
                1 -> "islamic-civil"
                2 -> "japanese"
                else -> "persian"
            }
        )
    )

    init {
        updateFields()
    }

    fun getCalendar(): java.util.GregorianCalendar = calendar

    fun applyFirstDayOfWeek() {
        system.firstDayOfWeek = firstDayOfWeek
    }

    override fun getCalendarType(): CalendarType = when (kind) {
        0 -> CalendarType.CIVIL
        1 -> CalendarType.HIJRI
        2 -> CalendarType.JAPANESE
        else -> CalendarType.PERSIAN
    }

    override fun getDaysInMonth(): Int = system.getActualMaximum(IcuCalendar.DAY_OF_MONTH)

    override fun getFirstDayOfWeek(): Int = firstDayOfWeek

    override fun getDayOfYear(): Int = system.get(IcuCalendar.DAY_OF_YEAR)

    override fun updateFields() {
        system.timeInMillis = calendar.timeInMillis
        year = system.get(IcuCalendar.YEAR)
        month = system.get(IcuCalendar.MONTH)
        dayOfMonth = system.get(IcuCalendar.DAY_OF_MONTH)
    }

    override fun normalize() {
        calendar.timeInMillis = system.timeInMillis
        updateFields()
    }

    /** Days in [month] (from 0) of this date's year. */
    override fun getDayOfWeekCount(month: Int): Int {
        val probe = system.clone() as IcuCalendar
        probe.set(IcuCalendar.DAY_OF_MONTH, 1)
        probe.set(IcuCalendar.MONTH, month)
        return probe.getActualMaximum(IcuCalendar.DAY_OF_MONTH)
    }

    /** Offset from the week's first day of the first day of [year] when it falls on [dayOfWeek]. */
    override fun getOffsetForDay(year: Int, dayOfWeek: Int): Int = dayOfWeekOffset(dayOfWeek)

    override fun createDayRange(start: Int, end: Int): DayRange = DayRange(start, end)

    /** Sets the date in this calendar system; [month] is from 0. */
    fun set(year: Int, month: Int, day: Int) {
        system.set(year, month, day)
        normalize()
    }

    fun get(field: Int): Int = system.get(field)

    fun setField(field: Int, value: Int) {
        system.set(field, value)
        normalize()
    }

    fun add(field: Int, amount: Int) {
        system.add(field, amount)
        normalize()
    }
}

/*
 * Converts between Gregorian dates and an arithmetic Hijri calendar, using the Julian day number
 * in julianDay as the common value. setDate turns a Gregorian date into julianDay and then at once
 * runs convertToGregorian. After that, day, month and year hold the result of whichever conversion
 * ran last, and calendarType records which one it was. Calling convertToHijri later overwrites
 * those three fields with the Hijri date for the same julianDay. The constructor loads today's
 * date by this path.
 */
package app.calendar.hijri

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

@SuppressLint("SimpleDateFormat")
class HijriCalendar {

    var calendarType: CalendarType = CalendarType.NONE

    /**
     * Dates from gregorianToJulian end in .5 (midnight); for example, 1 Jan of year 1 gives
     * 1721425.5.
     */
    var julianDay = 0.0
     var day: Int = 0
     var month: Int = 0
     var year: Int = 0

    init {
        // Formats today's date as dd-MM-yyyy and parses the parts back, so index 2 is the year and
        // index 0 is the day.
        val cal = Calendar.getInstance() as GregorianCalendar
        val format1 = SimpleDateFormat("dd-MM-yyyy")
        val conectiondate = format1.format(cal.time)
        val yearMonthDay =
            conectiondate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val cyear = Integer.parseInt(
            yearMonthDay[2].trim { it <= ' ' }
        )
        val cmonth = Integer.parseInt(
            yearMonthDay[1].trim { it <= ' ' }
        )
        val cday = Integer.parseInt(
            yearMonthDay[0].trim { it <= ' ' }
        )
        setDate(cyear, cmonth, cday)
    }

    /**
     * Adds the prior years and their leap days to a base value, then the days before the month.
     * The term (367*month-362)/12 assumes a 30-day February and is corrected by 0 for January and
     * February, -1 in leap years and -2 otherwise. For 1 Mar 2024 this gives 61 - 1 + 1, which is
     * day 61 of the year.
     */
    fun gregorianToJulian(year: Int, month: Int, day: Int): Double {
        var jd = 1721425.5 - 1
        jd += ((year - 1) * 365).toDouble()+
              floor(((year - 1) / 4).toDouble())+
                -floor(((year - 1) / 100).toDouble())+
                floor((((year - 1) / 400)).toDouble())+
                floor((((367 * month - 362)) / 12).toDouble()+
                if (month.toDouble() <= 2) 0 else if (isLeapYear(year)
            ) -1 else -2)+
                day.toDouble()
        return jd
    }

    fun setDate(year: Int, month: Int, day: Int) {
        // Dates before 18 July 622 return early and leave every field unchanged. A month or day
        // that is too large is caught by the round-trip check below instead.
        if (year < 622 || month < 1 || day < 1 || (year == 622 && month < 7) || (year == 622 && month == 7 && day < 18)) {
            return
        }

        this.julianDay = gregorianToJulian(year, month, day)
        this.convertToGregorian() //set other types of dates

        // A date that does not exist round-trips to a different one. For example, 30 Feb 2023
        // becomes 2 Mar 2023, so the type is set to NONE while the fields keep the normalised
        // date.
        if (year != this.year || month != this.month || day != this.day) {
            this.calendarType = CalendarType.NONE
        }
    }

    fun convertToGregorian() {
        // the 0.5 offset is to align julian-days to julian-day-numbers
        val jdn = floor(this.julianDay - 0.5) + 0.5

        var a: Double
        a = jdn - 1721425.5
        val b = floor(a / 146097)
        a = floorMod(a.toLong(), 146097L).toDouble()
        val c = floor(a / 36524)
        a = floorMod(a.toLong(), 36524L).toDouble()
        val d = floor(a / 1461)
        a = floorMod(a.toLong(), 1461L).toDouble()
        val e = floor(a / 365)
        val y = (400 * b + 100 * c + 4 * d + e).toInt()
        // When c or e equals 4, the day is the last day of a 400-year or 4-year cycle, so it
        // belongs to year y itself rather than y + 1.
        this.year = if (c == 4.0 || e == 4.0) y else y + 1
        val p = jdn - this.gregorianToJulian(this.year, 1, 1)
        var n = 2
        // n makes up for February in the month formula: 0 before March, 1 in leap years and 2
        // otherwise.
        if (jdn < this.gregorianToJulian(this.year, 3, 1)) {
            n = 0
        } else if (isLeapYear(this.year)) {
            n = 1
        }

        val m = floor(((p + n) * 12 + 373) / 367)

        this.month = m.toInt()
        this.day = (jdn - this.gregorianToJulian(this.year, this.month, 1) + 1).toInt()
        this.calendarType = CalendarType.GREGORIAN
    }

    fun convertToHijri() {
        val jdn = floor(this.julianDay) + 0.5

        // Counts 10631 days per 30 Hijri years from 1948438.5. For jdn equal to that value, this
        // gives year 1, and the next lines give month 1 and day 1.
        val year = floor(((jdn - 1948438.5) * 30 + 10646) / 10631).toInt()
        // Estimates the month from the days past the start of month 1, capped at 12 so that the
        // last days of a year stay in month 12.
        val month = min(12.0, ceil((jdn - 29 - hijriMonthStart(year, 1)) / 29.5) + 1)
        val day = (jdn - hijriMonthStart(year, month.toInt()) + 1).toInt()

        this.year = year
        this.month = month.toInt()
        this.day = day
        this.calendarType = CalendarType.HIGRI
    }

    override fun toString(): String {
        return day.toString() + "/" + month + "/" + year
    }

    companion object {
        /**
         * This is the Gregorian rule: 1900 is not a leap year, but 2000 is.
         */
        private fun isLeapYear(year: Int): Boolean {
            return !(year % 4 != 0 || year % 100 == 0 && year % 400 != 0)
        }

        // Remainder based on the truncated quotient of x / y.
        fun floorMod(x: Long, y: Long): Long {
            return (x - floor((x / y).toDouble()) * y).toLong()
        }

        fun hijriMonthStart(year: Int, month: Int): Double {
            // ceil(29.5*(month-1)) makes month lengths alternate between 30 and 29 days.
            // floor((3+11*year)/30) adds the extra days of earlier leap years, and the +1 and -1
            // cancel out.
            var jd = 1948438.5
            jd += (year - 1).toDouble() * 354
            jd +=  ceil(29.5 * (month - 1)) + 1+
                     floor(((3 + 11 * year) / 30).toDouble())
            return  jd - 1
        }
    }
}

// The Hijri converter role of ServiceAdapter (kind 16: its fromDate and fromCalendar), on its own.
package analytics.tasks

import android.content.Context
import android.icu.util.IslamicCalendar
import android.util.Log
import app.calendar.DateNames
import app.calendar.hijri.DateModel
import java.util.Calendar

/**
 * Converts a Gregorian day to the civil Islamic calendar.
 */
class HijriConverter {

    /**
     * [month] is zero-based; [daysOffset] days are added before converting. The result's month is
     * one-based, its monthText named from the zero-based month.
     */
    fun convert(context: Context, day: Int, month: Int, year: Int, daysOffset: Int): DateModel {
        val cal = Calendar.getInstance()
        // Calendar fields 5, 2 and 1 are day of month, month from 0, and year.
        cal[5] = day
        cal[2] = month
        cal[1] = year
        // Adding days rolls over into the next or previous month and year as needed.
        cal.add(5, daysOffset)
        return fromCalendar(context, cal)
    }

    fun fromCalendar(context: Context, calendar: Calendar?): DateModel {
        val islamicCalendar = if (calendar != null) {
            IslamicCalendar(calendar.time)
        } else {
            IslamicCalendar()
        }
        // Civil calculation uses fixed arithmetic rules, so the result does not vary with moon
        // sighting.
        islamicCalendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_CIVIL)
        val day = islamicCalendar[5]
        val month = islamicCalendar[2]
        val monthName = DateNames.hijriMonthName(context, month)

        val year = islamicCalendar[1]

        val islamicCurrentDate = "$day $monthName $year"
        Log.w("IslamicCalanderManager", "getIslamicCurrentDate: ${islamicCalendar.calculationType.name} $islamicCurrentDate")
        // The month is made 1-based here, while the name was looked up with the 0-based value.
        return DateModel(day, islamicCalendar[2] + 1, year, monthName)
    }
}

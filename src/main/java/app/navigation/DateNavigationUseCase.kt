package app.navigation

import app.prayer.model.PrayerTimeEntity
import app.prayer.settings.PrayerDisplayHelper
import calendar.CalendarType
import app.calendar.hijri.HijriCalendar
import prayeralarm.PrayerTimeAlarms
import calendar.CalendarDate

class DateNavigationUseCase(
    val repository: PrayerDisplayHelper
) {

    /**
     * Navigates one day in the given direction.
     *
     * Increments or decrements by one day in the current calendar,
     * then builds the resulting PrayerTimeInfo and prayer times.
     *
     * @param year Current prayer year.
     * @param month Current prayer month (0-based).
     * @param day Current prayer day.
     * @param direction Whether to go forward or backward.
     * @param dayOffset Current day offset accumulator.
     * @return [DateNavigationResult] with new prayer info and times.
     */
    suspend fun resolveDateNavigation(
        year: Int,
        month: Int,
        day: Int,
        direction: AdLoadCount,
        dayOffset: Int
    ): DateNavigationResult {
        val date = CalendarDate()
        // The caller's month is 0-based while CalendarDate takes 1-based months, so one is added
        // here and subtracted again when reading back.
        date.setDate(year, month + 1, day)

        when (direction) {
            AdLoadCount.NEXT -> {
                date.julianDay += 1.0
                // After shifting dayNumber the fields must be recomputed for the active calendar
                // type; a type other than these two leaves year, month and day unchanged.
                if (date.calendarType == CalendarType.HIGRI) date.convertToHijri()
                else if (date.calendarType == CalendarType.GREGORIAN) date.convertToGregorian()
            }

            AdLoadCount.PREVIOUS -> {
                date.julianDay -= 1.0
                if (date.calendarType == CalendarType.HIGRI) date.convertToHijri()
                else if (date.calendarType == CalendarType.GREGORIAN) date.convertToGregorian()
            }
        }

        val newYear = date.year
        // Converts back to 0-based, e.g. CalendarDate month 3 becomes 2.
        val newMonth = date.month - 1
        val newDay = date.day

        // The offset tracks days away from the start, e.g. two NEXT steps from 0 give 2.
        val newOffset = when (direction) {
            AdLoadCount.NEXT -> dayOffset + 1
            AdLoadCount.PREVIOUS -> dayOffset - 1
        }

        val prefs = repository.preferences
        val context = repository.context
        val dateInfo = repository.getTodayPrayerInfo(newYear, newMonth, newDay, repository.repository.hijriOffset)

        // Today's times come from the today lookup; other days are looked up by offset, and a null
        // result becomes PrayerTimeEntity.EMPTY.
        val prayerTimes = if (dateInfo.isToday) {
            PrayerTimeAlarms.updatePrayerTimes(context, false, prefs)
                ?.let { repository.formatPrayerTimes(it) } ?: PrayerTimeEntity.EMPTY
        } else {
            PrayerTimeAlarms.lastCalendar
            PrayerTimeAlarms.calculatePrayerTimesForDayOffset(context, newOffset, prefs)
                ?.let { repository.formatPrayerTimes(it) } ?: PrayerTimeEntity.EMPTY
        }

        // Reset offset to 0 when today is reached
        val finalOffset = if (dateInfo.isToday) 0 else newOffset

        return DateNavigationResult(
            dateInfo = dateInfo,
            prayerTimes = prayerTimes,
            dayOffset = finalOffset
        )
    }
}

/*
 * Builds a HijriCalendar for each CalendarType and formats numbers as at least two digits. For
 * Persian and Arabic locales, the ASCII digits are swapped for native ones.
 */
package app.calendar2

import calendar.HijriCalendar
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object CalendarUtils {

    private val PERSIAN_DIGITS = charArrayOf(
        '۰', '۱', '۲', '۳', '۴',
        '۵', '۶', '۷', '۸', '۹'
    )
    private val ARABIC_DIGITS = charArrayOf(
        '٠', '١', '٢', '٣', '٤',
        '٥', '٦', '٧', '٨', '٩'
    )

    fun createCalendar(type: CalendarType): HijriCalendar {
        return when (type) {
            CalendarType.HIJRI ->{HijriCalendar(0)}
            CalendarType.PERSIAN -> {HijriCalendar(
                TimeZone.getDefault(), Locale("fa"), 3).apply {
                // The week start is set on the wrapper and then copied to its inner calendar, so
                // both agree.
                firstDayOfWeek = Calendar.SATURDAY
                applyFirstDayOfWeek()
                calendar.firstDayOfWeek = firstDayOfWeek
            } }
            CalendarType.CIVIL -> {HijriCalendar(1)}

            CalendarType.JAPANESE -> {HijriCalendar(TimeZone.getDefault(), Locale("ja"), 2).apply {
                firstDayOfWeek = Calendar.SUNDAY
                applyFirstDayOfWeek()
                calendar.firstDayOfWeek = firstDayOfWeek
            }
            }
        }
    }

    /**
     * For example, 7 in an English locale gives "07", while 123 stays "123" because nothing is
     * truncated.
     */
    fun formatLocalizedTwoDigits(
        locale: Locale,
        number: Int
    ): String {
        val lang = locale.language
        return when (lang) {
            "fa",
            -> anyLocalizedTwoDigits(
                number, PERSIAN_DIGITS
            )

            "ar",
            -> anyLocalizedTwoDigits(
                number, ARABIC_DIGITS
            )

            else -> if (number < 10) {
                "0$number"
            } else {
                number.toString()
            }
        }
    }

    private fun anyLocalizedTwoDigits(
        number: Int,
        nonEnglishDigits: CharArray
    ): String {
        // Padding applies to any value up to 9, so -5 becomes "0-5" and the minus sign passes
        // through unchanged.
        val twoDigits = if (number <= 9) {
            "0$number"
        } else {
            number.toString()
        }
        val topLevelBuilder = StringBuilder()
        for (c in twoDigits.toCharArray()) {
            val newChar = when {
                // Int.toString yields only ASCII digits, so each digit's value 0 to 9 indexes the
                // table directly; for example, "07" with the Persian table gives "۰۷".
                c.isDigit() -> nonEnglishDigits[c.toString().toInt()]
                c == '.' -> "/"
                else -> c
            }
            topLevelBuilder.append(newChar)
        }
        return topLevelBuilder.toString()
    }
}

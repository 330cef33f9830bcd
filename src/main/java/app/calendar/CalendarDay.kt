package app.calendar

/**
 * One cell of the Hijri month grid: its Hijri and Gregorian day numbers, the month it belongs to,
 * and the fourth value the grid hands to the date callback. Blank leading cells have -1 in every
 * field.
 */
data class CalendarDay(
    val islamicDay: Int,
    val georgianDay: Int,
    val month: Int,
    val year: Int
)

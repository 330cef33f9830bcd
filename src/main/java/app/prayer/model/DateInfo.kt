/*
 * Holds one date as Gregorian and Hijri text, plus numeric weekday, day, month and year.
 */
package app.prayer.model

data class DateInfo(
    val gregorianDate: String,
    val hijriDate: String,
    val dayOfWeek: Int,
    val day: Int,
    val month: Int,
    val year: Int
)

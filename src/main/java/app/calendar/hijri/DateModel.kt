/*
 * Holds one date's day, month and year, plus its month as text.
 */
package app.calendar.hijri

data class DateModel(
    val day: Int,
    val month: Int,
    val year: Int,
    val monthText: String
)

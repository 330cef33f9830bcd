package app.calendar.hijri

/**
 * Which calendar a HijriCalendar's day, month and year are currently expressed in; NONE until a
 * valid date is set.
 */
enum class CalendarType {
    NONE,
    GREGORIAN,
    HIGRI
}

package calendar

/**
 * The files that import CalendarDay from calendar (such as CalendarAdapter) get app.calendar.CalendarDay.
 */
typealias CalendarDay = app.calendar.CalendarDay

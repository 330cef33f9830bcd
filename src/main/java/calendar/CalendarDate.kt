package calendar

/**
 * The files that name CalendarDate from calendar (such as DateNavigationUseCase) get app.calendar.hijri.HijriCalendar.
 */
typealias CalendarDate = app.calendar.hijri.HijriCalendar

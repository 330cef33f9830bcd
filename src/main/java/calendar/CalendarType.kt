package calendar

/**
 * The files that import CalendarType from calendar (such as DateNavigationUseCase) get app.calendar.hijri.CalendarType.
 */
typealias CalendarType = app.calendar.hijri.CalendarType

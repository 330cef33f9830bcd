package calendar

/** CalendarUtils' name for the app's dated calendar. */
typealias HijriCalendar = app.calendar.HijriCalendar

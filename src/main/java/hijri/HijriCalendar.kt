package hijri

/** The calendar adapter's name for the app's dated calendar. */
typealias HijriCalendar = app.calendar.HijriCalendar

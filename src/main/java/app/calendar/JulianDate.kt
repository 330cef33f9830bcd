package app.calendar

/**
 * The files that name JulianDate from app.calendar (such as PrayerDisplayHelper) get app.calendar.hijri.HijriCalendar.
 */
typealias JulianDate = app.calendar.hijri.HijriCalendar

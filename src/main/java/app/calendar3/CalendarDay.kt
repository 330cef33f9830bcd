package app.calendar3

/**
 * The files that name CalendarDay from app.calendar3 (such as CalendarAdapter2) get models.CalenderModel.
 */
typealias CalendarDay = models.CalenderModel

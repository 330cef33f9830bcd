package app.prayer.models

/**
 * The files that name CalendarDayModel from app.prayer.models (such as HijriMonthFlow) get models.CalenderModel.
 */
typealias CalendarDayModel = models.CalenderModel

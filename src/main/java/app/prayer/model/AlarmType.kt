package app.prayer.model

/**
 * The files that name AlarmType from app.prayer.model (such as PrayerDisplayHelper) get app.prayer.model.AlarmSound.
 */
typealias AlarmType = app.prayer.model.AlarmSound

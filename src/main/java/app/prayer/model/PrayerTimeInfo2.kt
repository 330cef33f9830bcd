package app.prayer.model

/**
 * The files that name PrayerTimeInfo2 from app.prayer.model (such as HomeUiState) get app.prayer.model.PrayerTimeInfo.
 */
typealias PrayerTimeInfo2 = app.prayer.model.PrayerTimeInfo

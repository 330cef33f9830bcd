package app.prayer

/**
 * The files that name PrayerTimesMainHost from app.prayer (such as CollectCountCoroutine) get app.premium.RamadanCalendarFragment.
 */
typealias PrayerTimesMainHost = app.premium.RamadanCalendarFragment

package prayer

/**
 * The files that name PrayerTimeManager from prayer (such as AppRepository) get prayeralarm.PrayerTimeAlarms.
 */
typealias PrayerTimeManager = prayeralarm.PrayerTimeAlarms

package alarm

/**
 * The files that name PrayerAlarmHelper from alarm (such as BootAndTimeChangeReceiver) get prayeralarm.PrayerTimeAlarms.
 */
typealias PrayerAlarmHelper = prayeralarm.PrayerTimeAlarms

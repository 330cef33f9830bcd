package prayer

/**
 * The files that import PrayerTimes from prayer (such as AlarmReceiverAlQuran) get app.util.PrayerTimes.
 */
typealias PrayerTimes = app.util.PrayerTimes

package prayers

/**
 * The files that import PrayerTimes from prayers (such as PrayerTimeAlarms) get app.util.PrayerTimes.
 */
typealias PrayerTimes = app.util.PrayerTimes

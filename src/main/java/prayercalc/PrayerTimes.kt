package prayercalc

/**
 * The files that import PrayerTimes from prayercalc (such as UpdateCountdown) get app.util.PrayerTimes.
 */
typealias PrayerTimes = app.util.PrayerTimes

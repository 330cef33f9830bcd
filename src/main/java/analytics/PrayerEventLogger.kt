package analytics

/**
 * The files that name PrayerEventLogger from analytics (such as HandlePrayerClick) get app.azan.EventLogger.
 */
typealias PrayerEventLogger = app.azan.EventLogger

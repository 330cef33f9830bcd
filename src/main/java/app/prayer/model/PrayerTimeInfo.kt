/*
 * Describes the next prayer's time and name, a current-prayer flag and an elapsed time as a Long.
 */
package app.prayer.model

data class PrayerTimeInfo(
    val nextPrayerTime: String,
    val nextPrayerName: String,
    val isCurrentPrayer:Boolean,
    val elapsedTime : Long
)

/*
 * Describes the upcoming prayer: its name, time-until text, an elapsed flag and the current
 * prayer's index.
 */
package app.prayer.model

data class NextPrayerInfo(
    val prayerName: String,
    val timeUntil: String,
    val isElapsed : Boolean,
    val currentPrayerIndex: Int
)

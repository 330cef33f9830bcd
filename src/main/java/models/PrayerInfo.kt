package models

/**
 * The prayer line of the home header. While a prayer is in progress (isCurrent), timeText counts
 * the time since it began and elapsedMs is that time in ms; otherwise timeText counts down to the
 * next prayer and elapsedMs is 0.
 */
data class PrayerInfo(
    val timeText: String,
    val prayerName: String,
    val elapsedMs: Long,
    val isCurrent: Boolean
)

package app.navigation

import app.prayer.model.PrayerTimeEntity
import app.prayer.model.PrayerDateInfo

/**
 * Result of a date navigation operation.
 */
data class DateNavigationResult(
    /** The new date information. */
    val dateInfo: PrayerDateInfo,
    /** Prayer times for the new date. */
    val prayerTimes: PrayerTimeEntity,
    /** The updated day offset. */
    val dayOffset: Int
)

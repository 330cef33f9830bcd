package com.sellerex.calendar.prayertimes

import androidx.annotation.Keep

/**
 * One calculated prayer time as a local clock time.
 */
@Keep
data class PrayerModel(
    val hour: Int,
    val minute: Int,
    val second: Int
)

package com.sellerex.calendar.prayertimes

import androidx.annotation.Keep

/**
 * A calendar date for the prayer time calculation; [month] runs from 1 to 12.
 */
@Keep
data class PrayerDateModel(
    val day: Int,
    val month: Int,
    val year: Int
)

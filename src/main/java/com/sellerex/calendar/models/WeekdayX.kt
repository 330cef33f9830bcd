/*
 * Weekday name in Arabic and English, fields preserved through shrinking by @Keep.
 */
package com.sellerex.calendar.models

import androidx.annotation.Keep

@Keep
data class WeekdayX(
    val ar: String,
    val en: String
)

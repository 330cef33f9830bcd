/*
 * Month number with Arabic and English names, fields preserved by @Keep.
 */
package com.sellerex.calendar.models

import androidx.annotation.Keep

@Keep
data class MonthX(
    val ar: String,
    val en: String,
    val number: Int
)

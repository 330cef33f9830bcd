/*
 * English month name with its number, fields kept intact by @Keep.
 */
package com.sellerex.calendar.models

import androidx.annotation.Keep

@Keep
data class Month(
    val en: String,
    val number: Int
)

/*
 * English weekday name only, kept from removal or renaming by @Keep.
 */
package com.sellerex.calendar.models

import androidx.annotation.Keep

@Keep
data class Weekday(
    val en: String
)

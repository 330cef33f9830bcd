package com.sellerex.calendar.models

import androidx.annotation.Keep

/**
 * The era of a date in the calendar service's answer, short and long ("AH", "Anno Hegirae").
 */
@Keep
data class Designation(
    val abbreviated: String,
    val expanded: String
)

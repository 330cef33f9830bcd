/*
 * Holds one Hijri date's parts; @Keep stops shrinking from renaming these fields.
 */
package com.sellerex.calendar.models

import androidx.annotation.Keep

@Keep
data class Hijri(
    val date: String,
    val day: String,
    val designation: Designation,
    val format: String,
    val holidays: List<Any>,
    val month: MonthX,
    val weekday: WeekdayX,
    val year: String
)

package app.prayer.model

/** A Hijri date as the prayer screen shows it (month zero-based). */
data class HijriDayInfo(
    val displayDay: Int,
    val displayMonth: Int,
    val displayYear: Int
)

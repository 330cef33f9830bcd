package app.prayer.model

/**
 * One day as the prayer screen shows it: the Gregorian date (month zero-based), the Hijri date
 * (month zero-based) and whether it is today. [dayOfWeek] counts from Monday as 0 (Friday is 4,
 * Sunday is -1).
 */
data class PrayerDateInfo(
    val dayOfWeek: Int,
    val gregorianDay: Int,
    val gregorianMonth: Int,
    val gregorianYear: Int,
    val hijriDay: Int,
    val hijriMonth: Int,
    val hijriYear: Int,
    val isToday: Boolean
)

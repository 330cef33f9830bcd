package app.prayer.ui

/**
 * The prayer rows of the screen: each calculated time ("--:--" until calculated), the custom time
 * the user set for it (empty when none), the highlighted row (-1 for none) and the next-prayer
 * text.
 */
data class PrayerTimesState(
    val tahajjudTime: String = "--:--",
    val fajrTime: String = "--:--",
    val sunriseTime: String = "--:--",
    val dhuhrTime: String = "--:--",
    val asrTime: String = "--:--",
    val maghribTime: String = "--:--",
    val ishaTime: String = "--:--",
    val fajrCustomTime: String = "",
    val sunriseCustomTime: String = "",
    val dhuhrCustomTime: String = "",
    val asrCustomTime: String = "",
    val maghribCustomTime: String = "",
    val ishaCustomTime: String = "",
    val tahajjudCustomTime: String = "",
    val currentPrayerIndex: Int = -1,
    val nextPrayerText: String = ""
)

package app.prayer.model

/**
 * The seven rows of the prayer time list, in their order there ([index]); [key] is the setting
 * that holds the row's alarm sound.
 */
enum class PrayerType(val index: Int, val key: String) {
    TAHAJJUD(0, "t1"),
    FAJR(1, "f1"),
    SUNRISE(2, "s1"),
    DHUHR(3, "d1"),
    ASR(4, "a1"),
    MAGHRIB(5, "m1"),
    ISHA(6, "i1")
}

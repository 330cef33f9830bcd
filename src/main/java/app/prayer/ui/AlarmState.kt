package app.prayer.ui

/**
 * Whether the alarm of each prayer row is on.
 */
data class AlarmState(
    val isFajrEnabled: Boolean,
    val isSunriseEnabled: Boolean,
    val isDhuhrEnabled: Boolean,
    val isAsrEnabled: Boolean,
    val isMaghribEnabled: Boolean,
    val isIshaEnabled: Boolean,
    val isTahajjudEnabled: Boolean
) {
    // Each flag under the name the screen's collector reads it by.
    val fajr get() = isFajrEnabled
    val sunrise get() = isSunriseEnabled
    val dhuhr get() = isDhuhrEnabled
    val asr get() = isAsrEnabled
    val maghrib get() = isMaghribEnabled
    val isha get() = isIshaEnabled
    val tahajjud get() = isTahajjudEnabled
}

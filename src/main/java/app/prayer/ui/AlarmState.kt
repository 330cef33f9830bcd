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
)

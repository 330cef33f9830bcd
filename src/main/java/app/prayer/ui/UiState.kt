package app.prayer.ui

/**
 * The screen's row and bar flags: whether the sunrise row shows, which one of the notification,
 * DST and Ramadan bars shows (at most one), whether the Ramadan calendar banner shows, and the DST
 * and Ramadan settings they were worked out from.
 */
data class UiState(
    val showSunriseRow: Boolean,
    val showNotificationBar: Boolean,
    val showDstBar: Boolean,
    val showRamadanBar: Boolean,
    val showTazkraRamadanBar: Boolean,
    val isDstEnabled: Boolean,
    val isRamadanMode: Boolean
)

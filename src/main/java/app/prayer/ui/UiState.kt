package app.prayer.ui

/**
 * The screen's row, bar and prompt flags: whether the sunrise row shows, which one of the
 * notification, DST and Ramadan bars shows (at most one), whether the Ramadan calendar banner
 * shows, the DST and Ramadan settings they were worked out from, and the location / notification
 * permission / exact-alarm prompts (only the first unmet one is set) with the permission state
 * they come from.
 */
data class UiState(
    val showSunriseRow: Boolean,
    val showNotificationBar: Boolean,
    val showDstBar: Boolean,
    val showRamadanBar: Boolean,
    val showTazkraRamadanBar: Boolean,
    val isDstEnabled: Boolean,
    val isRamadanMode: Boolean,
    val showLocationPrompt: Boolean = false,
    val showAlarmsPrompt: Boolean = false,
    val showExactAlarmPrompt: Boolean = false,
    val hasNotificationPermission: Boolean = false,
    val canScheduleAlarms: Boolean = false
) {
    // The flags under the names the screen's collector reads them by: the alert is the DST bar,
    // the reminder row the notification bar (the location reminder) or the Ramadan bar (the
    // calendar reminder, for the adhan's exact alarms); the banner and the calendar icon show
    // with the Ramadan calendar.
    val showAlert get() = showDstBar
    val showReminder get() = showNotificationBar
    val showCalendarReminder get() = showRamadanBar
    val showBanner get() = showTazkraRamadanBar
    val showCalendarIcon get() = showTazkraRamadanBar
}

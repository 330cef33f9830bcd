/*
 * Reloads the prayer screen's settings-driven state. It marks loading, then reads the sunrise,
 * DST, alarm-scheduling and remote Ramadan-calendar values, the alarm settings, and the method and
 * time zone names. From these it derives which bars and rows to show, writes them in one combined
 * state update, and then calls updateSettingsState.
 */
package app.prayer.ui

import kotlinx.coroutines.flow.update
import app.prayer.model.PrayerType
import viewutil.ViewUtils

internal suspend fun PrayerViewModel.refreshPrayerState() {
    val viewModel = this
    with(viewModel) {
        // Preserve existing state while loading
        uiState.update { it.copy(isLoading = true) }

        // Check sunrise enabled setting
        var sunriseEnabled = ViewUtils.isEnabled(repository.tinyDB.preferences)

        // Check DST setting
        val dstEnabled = repository.isDstEnabled()

        // Check Ramadan mode setting
        val ramadanEnabled = repository.canScheduleAlarms()

        // Check Remote Ramadan visibility
        val remoteVal = repository.repository.getRemoteValues()
        // The calendar is shown when the remote values are null, lack the entry, or hold anything
        // but false; only an explicit false hides it.
        var ramadanCalendarShow = remoteVal?.showRamadanCalendar?.show != false

        // Load prayer alarm settings
        val alarmSettings = repository.loadAdjustments()

        // Get calculation method name
        val methodName = repository.getMethodName()

        // Get time zone name
        val timeZoneName = repository.getTimeZoneName()

        // Check notification permission
        val hasNotificationPermission = uiState.value.ui.hasNotificationPermission

        // Compute UI flags
        val showNotificationBar = !hasNotificationPermission
        // The bars form a chain, so at most one shows. Without permission, the notification bar
        // shows. With permission and DST off, the DST bar shows. With DST on and scheduling off,
        // the Ramadan bar shows. Example: permission true, DST true and canScheduleAlarms false
        // give only the Ramadan bar.
        val showDstBar = hasNotificationPermission && !dstEnabled
        val showRamadanBar = hasNotificationPermission && dstEnabled && !ramadanEnabled

        val showSunriseRow = !sunriseEnabled
        // UiFlags is built anew, so any of its fields not named here is not carried over from the
        // old state. The permission value is copied forward because nothing here rechecks it.
        uiState.update {
            it.copy(
                alarms = PrayerAlarmSettingsState(
                    isFajrEnabled = alarmSettings.isAlarmEnabled(PrayerType.FAJR),
                    isSunriseEnabled = alarmSettings.isAlarmEnabled(PrayerType.SUNRISE),
                    isDhuhrEnabled = alarmSettings.isAlarmEnabled(PrayerType.DHUHR),
                    isAsrEnabled = alarmSettings.isAlarmEnabled(PrayerType.ASR),
                    isMaghribEnabled = alarmSettings.isAlarmEnabled(PrayerType.MAGHRIB),
                    isIshaEnabled = alarmSettings.isAlarmEnabled(PrayerType.ISHA),
                    isTahajjudEnabled = alarmSettings.isAlarmEnabled(PrayerType.TAHAJJUD),
                ),
                settings = SettingsState(
                    calculationMethodText = methodName,
                    timezoneText = timeZoneName,
                ),
                ui = UiFlags(
                    showSunriseRow = showSunriseRow,
                    hasNotificationPermission = hasNotificationPermission,
                    showNotificationBar = showNotificationBar,
                    showDstBar = showDstBar,
                    showRamadanBar = showRamadanBar,
                    showTazkraRamadanBar = ramadanCalendarShow,
                    isDstEnabled = dstEnabled,
                    isRamadanMode = ramadanEnabled,
                ),
            )
        }

        // Called after the combined update, so it runs on state that already holds these values.
        updateSettingsState()
    }
}

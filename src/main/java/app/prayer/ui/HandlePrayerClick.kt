/*
 * Handles a tap on a prayer's sound control. The use case call returns alarm settings, a click
 * event is logged with the prayer's key, and the alarms section of UI state is rebuilt from those
 * settings.
 */
package app.prayer.ui

import app.azan.EventLogger
import kotlinx.coroutines.flow.update
import app.prayer.model.PrayerType
import analytics.PrayerEventLogger

internal suspend fun PrayerViewModel.handlePrayerClick(prayerType: PrayerType) {
    val viewModel = this
    with(viewModel) {
        val alarmSettings = togglePrayerAlarmUseCase.updateCalculationSetting(prayerType)

        PrayerEventLogger.logEvent("pt_prayer_sound_click_${prayerType.key}", "pt_prayer_sound_click_" + prayerType.key)

        // Only the alarms field is replaced; every flag comes from the returned settings rather
        // than from the old state.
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
            )
        }
    }
}

package app.prayer.ui

import analytics.PrayerEventLogger
import kotlinx.coroutines.flow.update
import app.prayer.model.PrayerType

internal suspend fun PrayerViewModel.handlePrayerClick(prayerType: PrayerType) {
    val viewModel = this
    with(viewModel) {
        // The toggle returns the full settings, so all seven alarm flags are rebuilt from it
        // rather than flipping one.
        val alarmSettings = alarmUseCase.toggleAlarmSound(prayerType)

        // Event name and parameter carry the same text, e.g. "pt_prayer_sound_click_" plus the
        // prayer key.
        PrayerEventLogger.logEvent("pt_prayer_sound_click_${prayerType.key}", "pt_prayer_sound_click_" + prayerType.key)

        // Only the alarms part of the state changes; every other field is copied as is.
        _uiState.update {
            it.copy(
                alarms = PrayerAlarmSettingsState(
                    fajrEnabled = alarmSettings.isAlarmEnabled(PrayerType.FAJR),
                    sunriseEnabled = alarmSettings.isAlarmEnabled(PrayerType.SUNRISE),
                    dhuhrEnabled = alarmSettings.isAlarmEnabled(PrayerType.DHUHR),
                    asrEnabled = alarmSettings.isAlarmEnabled(PrayerType.ASR),
                    maghribEnabled = alarmSettings.isAlarmEnabled(PrayerType.MAGHRIB),
                    ishaEnabled = alarmSettings.isAlarmEnabled(PrayerType.ISHA),
                    tahajjudEnabled = alarmSettings.isAlarmEnabled(PrayerType.TAHAJJUD),
                ),
            )
        }
    }
}

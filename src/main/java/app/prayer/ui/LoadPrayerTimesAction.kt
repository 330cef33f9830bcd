/*
 * Loads today's prayer times and date, merges in each prayer's custom alarm time, and replaces the
 * times and date sections of the UI state with loading switched off. Times come from the alarm
 * module's calculation and fall back to an empty entity when it returns null. After publishing, it
 * refreshes ads and passes the sunrise time on. Any exception is printed and only clears the
 * loading flag, leaving the rest of the state as it was.
 */
package app.prayer.ui

import app.prayer.model.PrayerTimeEntity
import app.prayer.model.PrayerDateInfo
import app.prayer.model.PrayerType
import app.prayer.settings.PrayerDisplayHelper
import prayeralarm.PrayerTimeAlarms

/**
 * The custom alarm time stored for each prayer, null where none is set.
 */
private suspend fun getAlarmSettings(viewModel: PrayerViewModel): Map<PrayerType, String?> =
    PrayerViewModel.getAlarmSettings(viewModel)

internal class LoadPrayerTimesAction(
    private val viewModel: PrayerViewModel
) {

    suspend fun run() {
        val uiState = viewModel.uiState
        try {
            val dateInfo: PrayerDateInfo = viewModel.getCurrentDateInfoUseCase.getToday()
            val context = viewModel.repository.context
            val prefs = viewModel.repository.tinyDB
            val result = PrayerTimeAlarms.updatePrayerTimes2(context, false, prefs)
            val times = if (result != null) {
                viewModel.repository.formatPrayerTimes(result)
            } else {
                // A null result yields PrayerTimeEntity.EMPTY instead of an exception.
                PrayerTimeEntity.EMPTY
            }
            val alarmSettings = getAlarmSettings(viewModel)
            // Records today's Gregorian day, month and year and Hijri day and month in the same
            // fields that date navigation reads and updates.
            viewModel.pendingCount = dateInfo.gregorianDay
            viewModel.retryCount = dateInfo.gregorianMonth
            viewModel.dayOffset = dateInfo.gregorianYear
            viewModel.lastRefreshDay = dateInfo.hijriDay
            viewModel.adRetryCount = dateInfo.hijriMonth
            // Unlike date navigation, this builds a fresh PrayerTimesState, so a prayer missing
            // from the settings map gets an empty custom time.
            val prayerTimesState = PrayerTimesState(
                tahajjudTime = times.tahajjud,
                fajrTime = times.fajr,
                sunriseTime = times.sunrise,
                dhuhrTime = times.dhuhr,
                asrTime = times.asr,
                maghribTime = times.maghrib,
                ishaTime = times.isha,
                fajrCustomTime = alarmSettings[PrayerType.FAJR] ?: "",
                sunriseCustomTime = alarmSettings[PrayerType.SUNRISE] ?: "",
                dhuhrCustomTime = alarmSettings[PrayerType.DHUHR] ?: "",
                asrCustomTime = alarmSettings[PrayerType.ASR] ?: "",
                maghribCustomTime = alarmSettings[PrayerType.MAGHRIB] ?: "",
                ishaCustomTime = alarmSettings[PrayerType.ISHA] ?: "",
                tahajjudCustomTime = alarmSettings[PrayerType.TAHAJJUD] ?: ""
            )
            val helper = viewModel.repository
            val gregorianStr = helper.getGregorianDateString(dateInfo.dayOfWeek, dateInfo.gregorianDay, dateInfo.gregorianMonth, dateInfo.gregorianYear)
            val hijriStr = helper.formatHijriDate(dateInfo.hijriDay, dateInfo.hijriMonth, dateInfo.hijriYear)
            val dateInfoState = DateInfoState(
                gregorianDateText = gregorianStr,
                hijriDateText = hijriStr,
                isViewingToday = dateInfo.isToday,
                showJumaInsteadOfDhuhr = dateInfo.dayOfWeek == 4
            )
            while (true) {
                val oldState = uiState.value
                val newState = oldState.copy(
                    isLoading = false,
                    prayerTimes = prayerTimesState,
                    dateInfo = dateInfoState
                )
                if (uiState.compareAndSet(oldState, newState)) break
            }
            // These calls run after the state is published; if either throws, the catch only
            // clears isLoading, which is already false.
            viewModel.refreshAds()
            PrayerViewModel.applySunriseTime(viewModel, times.sunrise)
        } catch (e: Exception) {
            e.printStackTrace()
            // Same retry loop as above, touching only isLoading.
            while (true) {
                val oldState = uiState.value
                if (uiState.compareAndSet(oldState, oldState.copy(isLoading = false))) break
            }
        }
    }
}

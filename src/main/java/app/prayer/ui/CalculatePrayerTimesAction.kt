/*
 * Steps the displayed day according to a navigation request and publishes that day's prayer times
 * and date texts into the UI state. The stored date lives in three view-model fields: pendingCount
 * holds the day, retryCount the month and dayOffset the year. It is seeded from today when all
 * three are zero, passed with the request to the navigation use case, then overwritten by the
 * resolved date so the next request starts from there.
 */
package app.prayer.ui

import app.navigation.DateDirection
import app.prayer.model.PrayerDateInfo

internal class CalculatePrayerTimesAction(
    private val viewModel: PrayerViewModel,
    val request: DateNavigationRequest
) {
    suspend fun run() {
        val repo = viewModel.repository
        val uiState = viewModel.uiState
        // Only the all-zero case counts as unset; seeding writes today's day, month and year
        // before navigation reads them.
        val stateInitialized = viewModel.dayOffset != 0 || viewModel.retryCount != 0 || viewModel.pendingCount != 0
        if (!stateInitialized) {
            val info = viewModel.getCurrentDateInfoUseCase.getToday()
            viewModel.pendingCount = info.gregorianDay
            viewModel.retryCount = info.gregorianMonth
            viewModel.dayOffset = info.gregorianYear
        }
        val result = viewModel.navigateDateUseCase.resolveDateNavigation(
            viewModel.dayOffset, viewModel.retryCount, viewModel.pendingCount,
            request, viewModel.requestId)
        // requestId keeps the result's dayOffset and is handed back to resolveDateNavigation on
        // the next run.
        viewModel.requestId = result.dayOffset
        val dateInfo: PrayerDateInfo = result.dateInfo
        val times = result.prayerTimes
        val gDate = repo.getGregorianDateString(dateInfo.dayOfWeek, dateInfo.gregorianDay, dateInfo.gregorianMonth, dateInfo.gregorianYear)
        val hDate = repo.formatHijriDate(dateInfo.hijriDay, dateInfo.hijriMonth, dateInfo.hijriYear)
        while (true) {
            val oldState = uiState.value
            // Only times and date texts change; custom alarm times and other fields carry over
            // from the old state, and the loop retries if another writer changed uiState in
            // between.
            val newState = oldState.copy(
                prayerTimes = oldState.prayerTimes.copy(
                    tahajjudTime = times.tahajjud,
                    fajrTime = times.fajr,
                    sunriseTime = times.sunrise,
                    dhuhrTime = times.dhuhr,
                    asrTime = times.asr,
                    maghribTime = times.maghrib,
                    ishaTime = times.isha
                ),
                dateInfo = DateInfoState(gregorianDateText = gDate, hijriDateText = hDate,
                    isViewingToday = dateInfo.isToday, showJumaInsteadOfDhuhr = dateInfo.dayOfWeek == 4)
            )
            if (uiState.compareAndSet(oldState, newState)) break
        }
        viewModel.pendingCount = dateInfo.gregorianDay
        viewModel.retryCount = dateInfo.gregorianMonth
        viewModel.dayOffset = dateInfo.gregorianYear
        viewModel.lastRefreshDay = dateInfo.hijriDay
        viewModel.adRetryCount = dateInfo.hijriMonth
        if (dateInfo.isToday) viewModel.startLocationCollection()
        else { viewModel.loadJob?.cancel(); viewModel.loadJob = null }
    }
}

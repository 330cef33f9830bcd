package app.prayer.ui

import kotlinx.coroutines.flow.update
import app.ui.indicator.NotificationPermissionManager

internal suspend fun PrayerViewModel.updateDateText() {
    val viewModel = this
    with(viewModel) {
        // The index is computed from prayerPrefs before building the day info, which takes it as
        // the current prayer index.
        val nextIndex = NotificationPermissionManager.computeIndex(repository.prayerPrefs)
        val info = repository.buildDayInfo(
            viewOffset = dayOffset,
            currentDay = retryCount,
            currentMonth = pendingCount,
            currentPrayerIndex = nextIndex,
        )

        // Only the Hijri text is replaced; the Gregorian text and view flags are copied from the
        // previous state.
        uiState.update {
            it.copy(
                dateInfo = DateInfoState(
                    gregorianDateText = it.dateInfo.gregorianDateText,
                    hijriDateText = repository.getFullHijriDateString(
                        info.displayDay,
                        info.displayMonth,
                        info.displayYear,
                    ),
                    isViewingToday = it.dateInfo.isViewingToday,
                    showJumaInsteadOfDhuhr = it.dateInfo.showJumaInsteadOfDhuhr,
                ),
            )
        }
        // displayMonth is stored in lastPrayerIndex and displayDay in lastMonth, crossed against
        // their names; later readers depend on this pairing.
        lastPrayerIndex = info.displayMonth
        lastMonth = info.displayDay
    }
}

package app.prayer.ui

import kotlinx.coroutines.flow.update

internal suspend fun PrayerViewModel.updateDateText() {
    val viewModel = this
    with(viewModel) {
        // The Hijri adjustment (the user's plus the remote one) is read before building the day
        // info, which takes it as the current prayer index.
        val nextIndex = repository.repository.hijriOffset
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
                    hijriDateText = repository.formatHijriDate(
                        info.displayDay,
                        info.displayMonth,
                        info.displayYear,
                    ),
                    isViewingToday = it.dateInfo.isViewingToday,
                    showJumaInsteadOfDhuhr = it.dateInfo.showJumaInsteadOfDhuhr,
                ),
            )
        }
        // The Hijri month and day go where the other loaders keep them (adRetryCount and
        // lastRefreshDay), which the Ramadan calendar event reads.
        adRetryCount = info.displayMonth
        lastRefreshDay = info.displayDay
    }
}

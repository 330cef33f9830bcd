/*
 * Loops once a second while the given scope is active, recomputing the countdown and refreshing
 * ads only when today's date is being shown.
 */
package app.prayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun PrayerViewModel.countdownTicker(scope: CoroutineScope) {
    val viewModel = this
    with(viewModel) {
        val tickIntervalMillis = 1000L
        while (scope.isActive) {
            delay(tickIntervalMillis)
            updateCountdown()
            if (uiState.value.dateInfo.isViewingToday) {
                refreshAds()
            }
        }
    }
}

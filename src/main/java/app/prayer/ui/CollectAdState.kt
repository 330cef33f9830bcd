/*
 * Listens to the city view model's ad events and applies no UI change for a closed, denied or
 * failed ad. It runs until the collecting coroutine is cancelled.
 */
package app.prayer.ui

import app.adresult.AdErrorType
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import kotlinx.coroutines.flow.collectLatest

suspend fun CleanPrayerTimesMain.collectAdState() {
    cityViewModel.adEvents.collectLatest { state ->
            if (state == null) throw NoWhenBranchMatchedException()
            when (state.errorType) {
                AdErrorType.CLOSED, AdErrorType.DENY,AdErrorType.FAILED -> {
                    // Closed, denied and failed ads leave the UI unchanged
                }
            }
    }
}

/*
 * Collects the main view model's UI state and, for each emission, either shows both native ads or
 * renders the prayer times. The ad branch is taken only when ads are allowed and the state is the
 * loading event. Any other state takes the else branch.
 */
package app.prayer.ui

import android.util.Log
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain

suspend fun CleanPrayerTimesMain.collectPrayerTimesState(){
    mainViewModel.uiState.collect { state ->
        if (AdCheckManager.canShowPrayerTimesAds() && state is PrayerTimeUiEvent.Loading) {
            showBothNativeAds()
            Log.d("CleanPratimesMain", "Showing native ads loading: $state")
        } else {
            Log.d("CleanPratimesMain", "prayer times loading $state")
            // Renders only finished, error-free data, so loading and error states render nothing
            // here.
            if (!state.isLoading && !state.isError) {
                Log.d("CleanPratimesMain", "prayer times data: ${state.todayTimes}")
                    showServicesAndTimes(state)
            }
        }
    }
}

/*
 * Runs two lifecycle-bound collectors in parallel: one routes main view model events to navigation
 * or the settings dialog, and one hides the ad frame when the city view model signals it. Because
 * of coroutineScope, the function returns only after both loops end when the lifecycle is
 * destroyed.
 */
package app.prayer.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun CleanPrayerTimesMain.repeatOnLifecycle() {
    coroutineScope {
    // Collect one-off events from the main view model
    launch {
    // Collection stops on stop and restarts on start, so events are only handled while the screen
    // is visible.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        mainViewModel.events.collect { event ->
            when (event) {
                is PrayerTimeUiEvent.NavigateTo -> navigateToDorneLix(event)
                is PrayerTimeUiEvent.ShowGoToSettingsDialog -> showSettingsDialog()
            }
        }
    }
    }

    // Collect from CityViewModel
    launch {
    // CREATED keeps this collector active while the screen is stopped, so the banner can still be
    // hidden then.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Only true hides the frame; false does not make it visible again.
        cityViewModel.hideAds.collectLatest { hideBanner ->
            if (hideBanner) binding.adFrame.visibility = View.GONE
        }
    }
    }
    }
}

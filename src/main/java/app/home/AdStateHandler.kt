/*
 * Turns each ad effect into a fragment action. Some effects only forward a slider pager event to
 * the view model or show the interstitial. Others wait 300 ms in the view's lifecycle scope and
 * then report AdDelayElapsed, so that wait is cancelled if the fragment's view is destroyed first.
 * Effects not listed here do nothing.
 */
package app.home

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads.logAd
import app.settings.AdEffect
import app.settings.CheckHomeAdFailed
import app.settings.CheckSliderAdFailed
import app.settings.RemoveSliderAd
import app.settings.ResetSliderPager
import app.settings.ShowInterstitialAd
import app.settings.ShowSliderAd
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CleanFirstFragment.handleAdState(effect: AdEffect) {
    when (effect) {
        ShowSliderAd -> {
            viewModel.onEvent(HomeDownloadEvent.ShowSliderPager)
        }

        RemoveSliderAd -> {
            logAd("HideSliderAd", "AdLogs-->")
            Log.d("cvrrr", "CleanFirstFragment remove ad pager")
            viewModel.onEvent(HomeDownloadEvent.RemoveSliderPager)
        }

        ShowInterstitialAd -> {
            logAd("HideSliderAd", "AdLogs-->")
            showInterstitialAd()
        }

        ResetSliderPager -> {

            logAd("HideSliderAd", "AdLogs-->")
            // If binding is null, `!!` throws here and the empty catch drops it, so no page reset,
            // delayed event or interstitial happens.
            try {
                // The pager jumps to the first page without animation, and the interstitial below
                // is shown at once rather than after the 300 ms wait.
                binding!!.viewPager.setCurrentItem(0, false)
                viewLifecycleOwner.lifecycleScope.launch {
                    logAd("ScrollSlider", "AdLogs-->")
                    delay(300L)
                    viewModel.onEvent(HomeDownloadEvent.AdDelayElapsed)
                }
                showInterstitialAd()
            } catch (e: Exception) {
            }
        }

        CheckHomeAdFailed -> {
            viewLifecycleOwner.lifecycleScope.launch {
                logAd("CheckIfHomeAdFailed", "AdLogs-->")
                delay(300L)
                viewModel.onEvent(HomeDownloadEvent.AdDelayElapsed)
            }
        }

        CheckSliderAdFailed -> {
            viewLifecycleOwner.lifecycleScope.launch {
                logAd("CheckIfSliderFailed", "AdLogs-->")
                delay(300L)
                viewModel.onEvent(HomeDownloadEvent.AdDelayElapsed)
                // Unlike ResetSliderPager, the interstitial here comes only after the wait and the
                // AdDelayElapsed event.
                showInterstitialAd()
            }
        }

        else -> {}
    }
}

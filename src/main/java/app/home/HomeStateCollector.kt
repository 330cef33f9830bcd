/*
 * Pushes values from several flows into HomeViewModel's state, one collector instance per kind of
 * value, casting each untyped emission to the type its stage expects. Each stage writes the state
 * through viewModel.update. Some stages then start a follow-up on the view model: fetching prayer
 * times for a new location, recomputing promotion cards or starting the countdown timer. Because
 * values arrive as Any?, a stage fed from a flow of another type fails with a cast exception when
 * the value is emitted.
 */
package app.home

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import app.prayer.model.PrayerTimeInfo
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow-collector collaborator for the HomeScreen. One instance per Flow slot;
 * the [stage] selects which state field it updates + which follow-up action to
 * run.
 */
internal class HomeStateCollector(
    private val viewModel: HomeViewModel,
    private val stage: Int,
) : FlowCollector<Any?> {
    /**
     * emit runs once for each value of the collected flow.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (stage) {
            0 -> {
                // customizedDot
                if (value as Boolean? == true) {
                    // Only true hides the dot and asks for a premium check; false or null leaves
                    // the state as it is.
                    viewModel.update { copy(showDot = false) }
                    viewModel.eventChannel.send(PremiumCheckEvent)
                }
            }
            1 -> {
                // location
                val loc = value as Location?
                viewModel.update {
                    // The coarse-location permission is checked again on each emission, so the UI
                    // state reflects a grant or revoke made since the last location.
                    copy(
                        location = loc,
                        locationUiState = LocationUiState.create(
                            loc,
                            ContextCompat.checkSelfPermission(
                                viewModel.repository.context,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            ) == PackageManager.PERMISSION_GRANTED,
                        ),
                    )
                }
                // Prayer times are fetched for every emitted location, null included, after the
                // state already holds it.
                viewModel.fetchPrayerTimes(loc)
            }
            2 -> {
                // module progress
                viewModel.update { copy(moduleDownloadProgress = value as Int?) }
            }
            3 -> {
                // module state
                viewModel.update { copy(moduleDownloadState = value as ModuleDownloadState?) }
            }
            4 -> {
                // native ad (has-ad flag)
                val hasAd = value != null
                // Any non-null value counts as an ad, and promotion cards are recomputed only when
                // an ad is present, not when it goes away.
                viewModel.update { copy(isNativeAdAvailable = hasAd) }
                if (hasAd) viewModel.updatePromotionCards()
            }
            5 -> {
                // prayer times
                val info = value as PrayerTimeInfo?
                info?.let {
                    // A null PrayerTimeInfo is ignored, keeping the previous times and countdown.
                    viewModel.update {
                        copy(
                            prayerTimeInfo = it,
                            nextPrayerTimeText = it.nextPrayerTime,
                            nextPrayerNameText = it.nextPrayerName,
                            shouldStartCountdown = true,
                        )
                    }
                    // Started after shouldStartCountdown is set so the timer reads the new next-prayer
                    // values.
                    viewModel.startTimer()
                }
            }
            else -> {
                // isPremium
                viewModel.update { copy(isPremium = value as Boolean) }
                // Promotion cards are recomputed after each premium value; a null value never gets
                // here because the non-nullable Boolean cast above throws.
                viewModel.updatePromotionCards()
            }
        }
    }
}

/*
 * Handles the result of a rewarded ad request for RewardedAdController. On failure it logs, resets
 * loading and the stored ad, passes the error message to the failure listener, and dismisses any
 * loading dialog. On success it logs, stores the ad, registers a paid-event listener and the
 * controller's full-screen callback, then tells the loaded listener. Either way it records the
 * outcome with the controller's analytics tracker.
 */
package app.ads

import androidx.lifecycle.K
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.hm.admanagerx.AdConfig
import logging.AdLogger

class RewardedLoadCallback(
    val controller: RewardedAdController,
    val configManager: AdPlacement,
    val adConfig: AdConfig,
    val loadedListener: K<RewardedAd?>?,
    val failedListener: K<String?>?
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdUtils.log(
            "${configManager.name}_${configManager.config.adType}_${error.message}",
            "AdLogs"
        )

        // The labelled this@ references are needed because, within with(controller), the
        // controller's configManager and listeners would otherwise take precedence.
        with(controller) {
            AdLogger.logEvent(
                context,
                this@RewardedLoadCallback.configManager.name,
                "_",
                "_failed",
                this@RewardedLoadCallback.configManager.config.adType
            )
            // Both fields are reset before failedListener is called, so a retryLoad from that
            // listener is not blocked as LOADING or ALREADY_LOADED.
            loading = false
            rewardedAd = null
            this@RewardedLoadCallback.failedListener?.k(error.message)
            loadingDialog?.dismiss()
            loadingDialog = null
            analyticsTracker.trackAdLoadFailed()
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        with(controller) {
            AdLogger.logEvent(
                context,
                this@RewardedLoadCallback.configManager.name,
                "_",
                "_loaded",
                this@RewardedLoadCallback.configManager.config.adType
            )
            AdLogger.logFormatted(
                this@RewardedLoadCallback.configManager.config.adType,
                this@RewardedLoadCallback.configManager.name,
                "_",
                " Ad loaded",
                "AdLogs"
            )
            loading = false
            rewardedAd = ad

            // The ad unit id is resolved from the adConfig passed to this callback.
            rewardedAd?.let {
                AdRevenueTracker.setPaidEventListener(
                    it,
                    AdUtils.resolveAdUnitId(context, this@RewardedLoadCallback.adConfig.adId),
                    "Rewarded",
                    this@RewardedLoadCallback.adConfig.adName
                )
            }

            // Set before loadedListener runs, so an immediate show reports through
            // fullScreenCallback.
            rewardedAd?.fullScreenContentCallback = fullScreenCallback
            this@RewardedLoadCallback.loadedListener?.k(ad)
            analyticsTracker.trackAdLoaded()
        }
    }
}

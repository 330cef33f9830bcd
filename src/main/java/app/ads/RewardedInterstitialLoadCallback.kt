/*
 * Receives the result of a rewarded interstitial request and writes it back into the controller
 * that started it. On failure it resets the in-flight flag and the stored ad, tells the failure
 * listener, and drops any loading dialog. On success it stores the ad, attaches revenue reporting
 * and the controller's full-screen callback, then tells the loaded listener. Both paths log the
 * outcome and record it with the controller's analytics tracker.
 */
package app.ads

import androidx.lifecycle.K
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.hm.admanagerx.AdConfig
import logging.AdLogger

class RewardedInterstitialLoadCallback(
    val controller: RewardedInterstitialAdController,
    val configManager: AdPlacement,
    val adConfig: AdConfig,
    val loadedListener: K<RewardedInterstitialAd?>?,
    val failedListener: K<String?>?
) : RewardedInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdUtils.log(
            "${configManager.name}_${configManager.config.adType}_${error.message}",
            "AdLogs"
        )

        // Inside with, plain names such as configManager would resolve to the controller's fields.
        // The this@ labels select this callback's own constructor values instead.
        with(controller) {
            AdLogger.logEvent(
                context,
                this@RewardedInterstitialLoadCallback.configManager.name,
                "_",
                "_failed",
                this@RewardedInterstitialLoadCallback.configManager.config.adType
            )
            // Cleared before the failure listener runs, so a retry started from that listener
            // passes the LOADING and ALREADY_LOADED checks.
            loading = false
            rewardedInterstitialAd = null
            this@RewardedInterstitialLoadCallback.failedListener?.k(error.message)
            loadingDialog?.dismiss()
            loadingDialog = null
            analyticsTracker.trackAdLoadFailed()
        }
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        with(controller) {
            AdLogger.logEvent(
                context,
                this@RewardedInterstitialLoadCallback.configManager.name,
                "_",
                "_loaded",
                this@RewardedInterstitialLoadCallback.configManager.config.adType
            )
            AdLogger.logFormatted(
                this@RewardedInterstitialLoadCallback.configManager.config.adType,
                this@RewardedInterstitialLoadCallback.configManager.name,
                "_",
                " Ad loaded",
                "AdLogs"
            )

            loading = false
            rewardedInterstitialAd = ad

            // The ad unit id comes from this callback's adConfig, while the logged ad type comes
            // from the placement's config.
            ad.let {
                AdRevenueTracker.setPaidEventListener(
                    it,
                    AdUtils.resolveAdUnitId(context, this@RewardedInterstitialLoadCallback.adConfig.adId),
                    "Rewarded",
                    this@RewardedInterstitialLoadCallback.adConfig.adName
                )
            }

            // Attached before the loaded listener runs, so a listener that shows the ad right away
            // already has the callback in place.
            rewardedInterstitialAd?.fullScreenContentCallback = fullScreenCallback
            this@RewardedInterstitialLoadCallback.loadedListener?.k(ad)

            analyticsTracker.trackAdLoaded()
        }
    }
}

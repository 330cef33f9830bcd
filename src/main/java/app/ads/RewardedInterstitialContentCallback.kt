package app.ads

import app.util2.setInterAdShown
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import logging.AdLogger

/**
 * The rewarded interstitial full-screen role of InterstitialCallback (kind 3), on its own. InterstitialCallback
 * is nowhere in the tree; this reports the shown ad through the LiveData BaseAdManager.showAd puts
 * on [controller], and drops the ad once it is used so the next one is loaded.
 */
class RewardedInterstitialContentCallback(private val controller: RewardedInterstitialAdController) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        val p = controller.configManager
        AdLogger.logEvent(controller.context, p.name, "_", "_shown", p.adConfig.adType)
        controller.sessionCounter += 1
        controller.analyticsTracker.trackAdShow()
        // A LiveData of Void carries no value but null.
        controller.adShownLiveData?.setValue(null)
    }

    override fun onAdImpression() {
        controller.analyticsTracker.trackAdImpression()
    }

    override fun onAdClicked() {
        controller.analyticsTracker.trackAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        finish()
        controller.adNotShownLiveData?.setValue(null)
        controller.retryLoad()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        adError.message.logError("AdLogs")
        finish()
        controller.adNotShownLiveData?.setValue(adError)
        controller.retryLoad()
    }

    private fun finish() {
        controller.rewardedInterstitialAd = null
        controller.context.setInterAdShown(false)
        controller.loadingDialog?.dismiss()
        controller.loadingDialog = null
    }
}

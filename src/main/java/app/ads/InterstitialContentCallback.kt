package app.ads

import app.util2.setInterAdShown
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import logging.AdLogger

/**
 * The interstitial full-screen role of AdFullScreenCallback (kind 1), on its own. AdFullScreenCallback
 * is nowhere in the tree; this reports the shown ad through the LiveData BaseAdManager.showAd puts
 * on [manager], and drops the ad once it is used so the next one is loaded.
 */
class InterstitialContentCallback(private val manager: InterstitialAdManager) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        val p = manager.adConfigManager
        AdLogger.logEvent(manager.context, p.name, "_", "_shown", p.adConfig.adType)
        manager.isShowing = true
        manager.sessionCount += 1
        manager.tracker.trackAdShow()
        manager.adShownLiveData?.setValue(Unit)
    }

    override fun onAdImpression() {
        val p = manager.adConfigManager
        AdLogger.logEvent(manager.context, p.name, "_", "_impression", p.adConfig.adType)
        manager.tracker.trackAdImpression()
    }

    override fun onAdClicked() {
        val p = manager.adConfigManager
        AdLogger.logEvent(manager.context, p.name, "_", "_clicked", p.adConfig.adType)
        manager.tracker.trackAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        finish()
        manager.adNotShownLiveData?.setValue(null)
        manager.reload()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        adError.message.logError("AdLogs")
        finish()
        manager.adNotShownLiveData?.setValue(adError)
        manager.reload()
    }

    private fun finish() {
        manager.interstitialAd = null
        manager.isShowing = false
        manager.context.setInterAdShown(false)
        manager.loadingDialog?.dismiss()
        manager.loadingDialog = null
    }
}

/*
 * Receives the result of one interstitial load started by InterstitialAdManager.loadAd and writes
 * it back into that manager. A failure clears the ad, dismisses the loading dialog and posts the
 * error message. A success stores the ad, hooks up revenue tracking and the manager's full-screen
 * callback, and posts the ad. Both paths clear isLoading, so the manager's state stops reporting
 * LOADING.
 */
package app.ads

import androidx.lifecycle.K
import app.logging.AdLogger
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.hm.admanagerx.AdConfig

class InterstitialLoadCallback(
    val manager: InterstitialAdManager,
    val placement: BaseAdConfigManager,
    val config: AdConfig,
    val loadedLive: K<InterstitialAd?>?,
    val failedLive: K<String?>?,
) : InterstitialAdLoadCallback() {

    /** Called if the interstitial ad fails to load. */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        val m = manager
        val p = placement
        AdLogger.logEvent(m.context, p.name, "_", "_failed", p.adConfig.getAdType())
        m.context.showToast("${p.name} failed")
        logDebug(adError.toString(), "AdLogs")
        // Without this, the next loadAd would see an ad and stop with ALREADY_LOADED instead of
        // retrying.
        m.interstitialAd = null
        failedLive?.k(adError.message)
        m.loadingDialog?.dismiss()
        m.loadingDialog = null
        m.isLoading = false
        m.tracker.trackAdLoadFailed()
    }

    /**
     * Called when an interstitial ad successfully loads.
     *
     * @param ad the loaded [InterstitialAd] instance.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        val m = manager
        val p = placement
        val cfg = config
        AdLogger.logEvent(m.context, p.name, "_", "_loaded", p.adConfig.getAdType())
        AdLogger.logMessage(p.adConfig.getAdType(), p.name, "_", " Ad loaded", "AdLogs")
        m.context.showToast("${p.name} loaded")
        m.interstitialAd = ad
        ad.let {
            AdRevenueTracker.setPaidEventListener(
                adObject = it,
                adUnitId = m.context.resolveAdId(cfg.getAdId()),
                adType = "Interstitial",
                adPlacement = cfg.getAdName()
            )
        }
        // Set after storing the ad, so show and dismiss events reach the manager's shared
        // callback.
        m.interstitialAd?.fullScreenContentCallback = m.contentCallback
        m.isLoading = false
        loadedLive?.k(ad)
        m.tracker.trackAdLoaded()
    }
}

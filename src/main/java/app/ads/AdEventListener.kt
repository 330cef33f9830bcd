package app.ads

import android.util.Log
import app.logging.AdLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Each listener is bound to one manager and one placement; the SDK callbacks update that manager's
 * fields and LiveData.
 */
class AdEventListener(val owner: NativeAdManager, val configManager: BaseAdConfigManager) : AdListener() {

    /**
     * Called when the native ad fails to load.
     *
     * Posts the error message to the manager's failed LiveData.
     *
     * @param adError the load error details.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        val value = owner
        logDebug(adError.toString(), "AdLogs")
        AdLogger.logEvent(value.context, configManager.name, "_", "_failed", configManager.adConfig.getAdType())
        // Unlike the interstitial path, this does not clear nativeAd, so an earlier ad stays
        // available to populateLayout.
        value.failedLive?.k(adError.message)
        Log.i("AdEventsManager", "TAG triggerAdFailed: null")
        value.tracker.trackAdLoadFailed()
    }

    /**
     * Called when the native ad is clicked by the user.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        val value = owner
        logDebug("${configManager.name}_${configManager.adConfig.getAdType()} onAdClicked", "AdLogs")
        AdLogger.logEvent(value.context, configManager.name, "_", "_clicked", configManager.adConfig.getAdType())
        value.clickedLive?.k(Unit)
        value.tracker.trackAdClicked()
    }

    /**
     * Called when the native ad registers an impression.
     *
     * Marks the manager's ad as shown and posts the impression LiveData.
     */
    override fun onAdImpression() {
        super.onAdImpression()
        val value = owner
        AdLogger.logEvent(value.context, configManager.name, "_", "_impression", configManager.adConfig.getAdType())
        AdLogger.logMessage(configManager.adConfig.getAdType(), configManager.name, "_", " onAdImpression", "AdLogs")
        value.context.showToast("${configManager.name} impression")
        // isShown is only ever set to true here and never reset, so it stays true after the first
        // impression.
        value.isShown = true
        value.impressionLive?.k(Unit)
        value.tracker.trackAdImpression()
    }
}

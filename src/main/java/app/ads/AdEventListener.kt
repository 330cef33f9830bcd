package app.ads

import android.util.Log
import logging.AdLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Each listener is bound to one manager and one placement; the SDK callbacks update that manager's
 * fields and LiveData.
 */
class AdEventListener(val owner: NativeAdManager, val configManager: AdPlacement) : AdListener() {

    /**
     * Called when the native ad fails to load.
     *
     * Posts the error message to the manager's failed LiveData.
     *
     * @param adError the load error details.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        val value = owner
        adError.toString().logError("AdLogs")
        AdLogger.logEvent(value.context, configManager.name, "_", "_failed", configManager.adConfig.adType)
        // Unlike the interstitial path, this does not clear nativeAd, so an earlier ad stays
        // available to populateLayout.
        value.failedLive?.setValue(adError.message)
        Log.i("AdEventsManager", "TAG triggerAdFailed: null")
        value.tracker.trackAdLoadFailed()
    }

    /**
     * Called when the native ad is clicked by the user.
     */
    override fun onAdClicked() {
        super.onAdClicked()
        val value = owner
        "${configManager.name}_${configManager.adConfig.adType} onAdClicked".logError("AdLogs")
        AdLogger.logEvent(value.context, configManager.name, "_", "_clicked", configManager.adConfig.adType)
        value.clickedLive?.setValue(Unit)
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
        AdLogger.logEvent(value.context, configManager.name, "_", "_impression", configManager.adConfig.adType)
        AdLogger.logMessage(configManager.adConfig.adType, configManager.name, "_", " onAdImpression", "AdLogs")
        value.context.showToast("${configManager.name} impression")
        // isShown is only ever set to true here and never reset, so it stays true after the first
        // impression.
        value.isShown = true
        value.impressionLive?.setValue(Unit)
        value.tracker.trackAdImpression()
    }
}

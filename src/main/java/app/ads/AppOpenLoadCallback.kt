package app.ads

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.hm.admanagerx.AdConfig
import logging.AdLogger

/**
 * The app open load role of AdLoadCallback2, on its own. AdLoadCallback2 is nowhere in the tree,
 * so the steps are the ones InterstitialLoadCallback takes for its manager: the outcome is written
 * back onto [manager], which clears isLoading and keeps the loaded ad.
 */
class AppOpenLoadCallback(
    val placement: AdPlacement,
    val manager: AppOpenAdManager,
    val config: AdConfig,
    val loadedLive: MutableLiveData<in Unit>?,
    val failedLive: MutableLiveData<in Unit>?,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdLogger.logEvent(manager.application, placement.name, "_", "_failed", placement.adConfig.adType)
        manager.application.showToast("${placement.name} failed")
        adError.toString().logError("AdLogs")
        manager.appOpenAd = null
        manager.isLoading = false
        failedLive?.setValue(Unit)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        AdLogger.logEvent(manager.application, placement.name, "_", "_loaded", placement.adConfig.adType)
        AdLogger.logMessage(placement.adConfig.adType, placement.name, "_", " Ad loaded", "AdLogs")
        manager.application.showToast("${placement.name} loaded")
        manager.appOpenAd = ad
        ad.setPaidEventListener(
            admobId = manager.application.resolveAdId(config.adId),
            adType = "AppOpen",
            placement = config.adName
        )
        ad.fullScreenContentCallback = manager.retryRunnable
        manager.isLoading = false
        loadedLive?.setValue(Unit)
    }
}

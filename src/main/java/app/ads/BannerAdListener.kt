package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.hm.admanagerx.AdConfig
import logging.AdLogger

/**
 * The banner's AdListener, bound to one controller and one placement: the SDK callbacks update
 * that controller's flags and LiveData, as [AdEventListener] does for native ads.
 */
class BannerAdListener(
    val owner: BannerAdController,
    val configManager: AdPlacement,
    val adConfig: AdConfig
) : AdListener() {

    /** The banner is loaded: it can be shown, and the request is over. */
    override fun onAdLoaded() {
        super.onAdLoaded()
        AdLogger.logMessage(adConfig.adType, configManager.name, "_", " Ad loaded", "AdLogs")
        AdLogger.logEvent(owner.context, configManager.name, "_", "_loaded", adConfig.adType)
        owner.isBannerLoaded = true
        owner.isBannerFail = false
        owner.loadingLive?.setValue(owner.bannerView)
        owner.tracker.trackAdLoaded()
    }

    /** The request failed; it is over, so a later call may send a new one. */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        adError.toString().logError("AdLogs")
        AdLogger.logEvent(owner.context, configManager.name, "_", "_failed", adConfig.adType)
        owner.isBannerLoaded = false
        owner.isBannerFail = false
        owner.failedLive?.setValue(adError.message)
        owner.tracker.trackAdLoadFailed()
    }

    override fun onAdClicked() {
        super.onAdClicked()
        "${configManager.name}_${adConfig.adType} onAdClicked".logError("AdLogs")
        AdLogger.logEvent(owner.context, configManager.name, "_", "_clicked", adConfig.adType)
        owner.clickedLive?.setValue(Unit)
        owner.tracker.trackAdClicked()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AdLogger.logEvent(owner.context, configManager.name, "_", "_impression", adConfig.adType)
        owner.isBannerShow = true
        owner.shownLive?.setValue(Unit)
        owner.tracker.trackAdImpression()
    }
}

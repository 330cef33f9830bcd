package app.billing2

import android.util.Log
import app.ads.AdPlacement
import app.ads.NativeAdManager
import app.ads.resolveAdId
import app.ads.setPaidEventListener
import app.ads.showToast
import com.google.android.gms.ads.nativead.NativeAd
import com.hm.admanagerx.AdConfig
import logging.AdLogger
import widget.HomeWidgetHelper

/**
 * The native-ad-loaded role of AdRequestCallback (mode 5), on its own: the loaded ad replaces the
 * one [nativeAdHolder] held and is handed to its loading LiveData.
 */
class NativeAdLoadedListener(
    val adPlacement: AdPlacement,
    val nativeAdHolder: NativeAdManager,
    val adConfig: AdConfig
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        val placementConfig = adPlacement.adConfig
        AdLogger.logMessage(placementConfig.adType, adPlacement.name, "_", " Ad loaded", "AdLogs")
        val context = nativeAdHolder.context
        context.showToast(adPlacement.name + " loaded")
        AdLogger.logEvent(context, adPlacement.name, "_", "_loaded", placementConfig.adType)
        Log.i("AdEventsManager", "TAG triggerAdLoad: " + HomeWidgetHelper.playerCallback)
        // The home screen's load listener is told before the holder switches ads.
        HomeWidgetHelper.playerCallback?.invoke(adPlacement)
        val previousAd = nativeAdHolder.nativeAd
        // The previously held ad is destroyed before being replaced, so only one native ad stays
        // live per holder.
        if (previousAd != null) {
            previousAd.destroy()
        }
        nativeAdHolder.nativeAd = ad
        // Tracking uses the id resolved through the ad utils, not the raw configured id.
        ad.setPaidEventListener(context.resolveAdId(adConfig.adId), "Native", adConfig.adName)
        nativeAdHolder.loadingLive?.setValue(ad)
        nativeAdHolder.tracker.trackAdLoaded()
    }
}

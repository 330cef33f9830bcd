/*
 * Shows the prayer-times native ad in the ad frame. If the ad for that placement is not yet
 * loaded, it starts a load into the frame with an empty loaded callback. Otherwise it shows the
 * already loaded ad.
 */
package app.prayer.ui

import android.util.Log
import app.ads.AdPlacement
import app.ads.loadNativeAd
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import k1.f_2

suspend fun CleanPrayerTimesMain.showPrayerNativeAd() {
    Log.d("CleanPratimesMain", "AdLogs checking and showing prayer times")
    AdPlacement.PRAYER_TIMES_NATIVE_AD.let{
    // The load branch never calls showAd, so this call either loads or shows, never both.
    if(!nativeAdsManager.isAdLoaded(it)){
    nativeAdsManager.loadNativeAd(
    owner = this@showPrayerNativeAd,
    placement = it,
    container = binding.adFrame,
    onAdLoaded = {}
    )}else{
        Log.d("CleanPratimesMain", "AdLogs prayer impression")
        f_2.c?.invoke()
        nativeAdsManager.showAd(
            adConfigManager = it,
            layout = binding.adFrame
        )
    }}
}

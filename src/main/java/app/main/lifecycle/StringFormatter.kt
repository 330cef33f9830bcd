package app.main.lifecycle

import android.util.Log
import app.ads.AdPlacement
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.delay

/**
 * Handles an ad placement handed back to the home screen (the same steps as
 * prayerTimesAdCoroutine): only the prayer times native placement is acted on, every other one
 * returns without action.
 */
class StringFormatter(private val adType: AdPlacement, private val activity: BaseActivity) {
    suspend fun run() {
        if (adType != AdPlacement.PRAYER_TIMES_NATIVE_AD) return
        // Short wait before the check so the ad state can settle.
        delay(300)
        val adManager = activity.nativeAdsManager
        // The ad is moved only when it is loaded, not already showing, the remote A/B value is 0
        // and the home native ad is showing.
        if (adManager.isAdLoaded(AdPlacement.PRAYER_TIMES_NATIVE_AD) &&
            !adManager.isAdShowing(AdPlacement.PRAYER_TIMES_NATIVE_AD) &&
            activity.remoteConfigRepo.getRemoteABCheck() == 0 &&
            adManager.isAdShowing(AdPlacement.HOME_NATIVE)
        ) {
            Log.d("MainActivity", "AdLogs replacing prayer times with home")
            adManager.showAd(
                AdPlacement.PRAYER_TIMES_NATIVE_AD,
                activity.binding.layoutContentBase.prayerTimesFrame
            )
        } else {
            Log.d("MainActivity", "AdLogs already impression recorded")
        }
    }
}

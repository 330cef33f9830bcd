/*
 * Shows the prayer-times native ad after a short delay when the home native ad is on screen. Every
 * other placement passed in does nothing.
 */
package app.main.lifecycle

import android.util.Log
import app.ads.AdManager
import app.ads.AdPlacement
import app.data.RemoteConfigRepoImpl
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.delay

suspend fun prayerTimesAdCoroutine(adType: AdPlacement, activity: BaseActivity) {
    when (adType) {
        AdPlacement.PRAYER_TIMES_NATIVE_AD -> {
            // The checks below read ad state as it stands after this 300 ms pause.
            delay(300)
            // All four conditions must hold: the prayer-times ad is loaded and not already
            // showing, the remote A/B check is 0, and the home native ad is currently showing.
            if (AdManager
                    .isAdLoaded(AdPlacement.PRAYER_TIMES_NATIVE_AD) && !AdManager
                    .isAdShowing(AdPlacement.PRAYER_TIMES_NATIVE_AD) &&
                (activity.remoteConfigRepo as RemoteConfigRepoImpl).getRemoteABCheck() == 0 &&
                AdManager
                    .isAdShowing(AdPlacement.HOME_NATIVE)
            ) {
                Log.d("MainActivity", "AdLogs replacing prayer times with home")
                activity.nativeAdsManager.showAd(
                    AdPlacement.PRAYER_TIMES_NATIVE_AD,
                    activity.binding.layoutContentBase.prayerTimesFrame
                )
            } else {
                com.bumptech.glide.f_2.d(Log.d("MainActivity", "AdLogs already impression recorded"))
            }

        }

        else -> {}
    }
}

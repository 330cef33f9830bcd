/*
 * Waits 300 ms, then loads the bottom banner ad only when the remote A/B check returns 0, and logs
 * in either case.
 */
package app.main.lifecycle

import android.util.Log
import app.data.RemoteConfigRepoImpl
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.delay

suspend fun backHomeAdCoroutine(activity: BaseActivity) {
    delay(300)
    // The cast throws ClassCastException when remoteConfigRepo is not a RemoteConfigRepoImpl.
    if ((activity.remoteConfigRepo as RemoteConfigRepoImpl).getRemoteABCheck() == 0) {
        activity.loadBottomBannerAd()
    }
    Log.d("MainActivity", "AdLogs replacing back home native ad")
}

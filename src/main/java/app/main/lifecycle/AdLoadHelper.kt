package app.main.lifecycle

import android.util.Log
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Puts the home bottom ad back after a short wait (the same steps as backHomeAdCoroutine): the
 * bottom banner is reloaded only for A/B value 0; the log line runs either way.
 */
class AdLoadHelper(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        if (activity.remoteConfigRepo.getRemoteABCheck() == 0) {
            activity.loadBottomBannerAd()
        }
        Log.d("MainActivity", "AdLogs replacing back home native ad")
    }
}

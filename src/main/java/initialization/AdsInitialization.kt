package initialization

import android.app.Application
import android.content.Context
import app.ads.AdInitializationListener
import app.ads.AdManager
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope

/**
 * AdsInitializer's work on the main dispatcher: hands the application to AdManager, whose ad
 * controllers load with it, and starts the Mobile Ads SDK; AdInitializationListener then marks the
 * ads initialized and runs the loads that waited for it (InitAdsCoroutine2's role).
 */
class AdsInitialization(
    private val context: Context,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val application = context.applicationContext as Application
        AdManager.init(application)
        MobileAds.initialize(application, AdInitializationListener())
    }
}

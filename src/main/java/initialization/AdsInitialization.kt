package initialization

import android.app.Application
import android.content.Context
import app.ads.AdManager
import app.ads.InitAdsCoroutine2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * AdsInitializer's block: hands the application to AdManager, whose ad controllers load with it,
 * then runs InitAdsCoroutine2, which starts the Mobile Ads SDK.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun AdsInitialization(context: Context, continuation: Continuation<Unit>?): suspend CoroutineScope.() -> Unit = {
    val application = context.applicationContext as Application
    AdManager.init(application)
    (InitAdsCoroutine2(application, continuation) as suspend CoroutineScope.() -> Unit)()
}

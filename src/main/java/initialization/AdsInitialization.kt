package initialization

import android.content.Context
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope

/**
 * AdsInitializer's work on the main dispatcher: starts the Mobile Ads SDK; nothing waits for its
 * completion callback.
 */
class AdsInitialization(
    private val context: Context,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MobileAds.initialize(context) { }
    }
}

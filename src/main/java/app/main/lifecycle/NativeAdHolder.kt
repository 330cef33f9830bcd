package app.main.lifecycle

import app.ads.isPremium
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * On each network change: when the connection is back, a free user's home native ad is requested
 * again (retryHomeNativeAd throttles repeated requests).
 */
fun nativeAdHolder(activity: BaseActivity): suspend (Boolean) -> Unit = { connected ->
    if (connected && !activity.isPremium()) {
        activity.retryHomeNativeAd()
    }
}

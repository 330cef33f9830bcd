package app.bookmark.ui

import android.app.Activity
import androidx.lifecycle.K
import app.ads.AppOpenAdManager
import app.ads.k

/**
 * Run by the loading dialog to show the app open ad held by [manager]; with none loaded, the flow
 * ends through [completeLiveData], as InterstitialShowAction does for interstitials. kind is the
 * number AppOpenAdManager gives this role (2).
 */
class AdShownCallback(
    private val manager: AppOpenAdManager,
    private val activity: Activity,
    private val completeLiveData: K<Unit>?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val appOpenAd = manager.appOpenAd
        if (appOpenAd != null) {
            appOpenAd.show(activity)
        } else {
            manager.isShowingAd = false
            completeLiveData?.k(Unit)
        }
    }
}

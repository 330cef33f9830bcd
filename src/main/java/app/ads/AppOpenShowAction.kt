package app.ads

import android.app.Activity
import androidx.lifecycle.MutableLiveData

/**
 * The app open show role of AdShownCallback (kind 2), on its own: run by the loading dialog to show
 * the app open ad held by [manager]; with none loaded, the flow ends through [completeLiveData],
 * as InterstitialShowAction does for interstitials.
 */
class AppOpenShowAction(
    private val manager: AppOpenAdManager,
    private val activity: Activity,
    private val completeLiveData: MutableLiveData<Unit>?
) : () -> Unit {
    override fun invoke() {
        val appOpenAd = manager.appOpenAd
        if (appOpenAd != null) {
            appOpenAd.show(activity)
        } else {
            manager.isShowingAd = false
            completeLiveData?.setValue(Unit)
        }
    }
}

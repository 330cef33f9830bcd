package app.bookmark.ui

import androidx.lifecycle.K
import app.ads.InterstitialAdManager
import app.ads.k
import app.ui.AnimatedView

/**
 * Run by the loading dialog to show the interstitial held by [manager]; with none loaded,
 * [dismissLiveData] ends the flow, as RewardedShowAction does for the rewarded formats. kind is the
 * number BaseAdManager gives this role (3).
 */
class InterstitialShowAction(
    private val manager: InterstitialAdManager,
    private val activity: AnimatedView,
    private val dismissLiveData: K<Unit>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val interstitialAd = manager.interstitialAd
        if (interstitialAd != null) {
            interstitialAd.show(activity)
        } else {
            dismissLiveData.k(Unit)
        }
    }
}

package app.ads

import androidx.lifecycle.MutableLiveData
import androidx.appcompat.app.AppCompatActivity as AnimatedView

/**
 * Run by the loading dialog to show the interstitial held by [manager]; with none loaded,
 * [dismissLiveData] ends the flow, as RewardedShowAction does for the rewarded formats.
 */
class InterstitialShowAction(
    private val manager: InterstitialAdManager,
    private val activity: AnimatedView,
    private val dismissLiveData: MutableLiveData<Unit>
) : () -> Unit {
    override fun invoke() {
        val interstitialAd = manager.interstitialAd
        if (interstitialAd != null) {
            interstitialAd.show(activity)
        } else {
            dismissLiveData.setValue(Unit)
        }
    }
}

/*
 * Action run from the loading dialog that shows a loaded rewarded or rewarded interstitial ad,
 * chosen by kind, with rewards routed through RewardEarnedListener; when nothing is loaded, it
 * calls k with Unit on dismissLiveData instead.
 */
package app.ads

import androidx.appcompat.app.AppCompatActivity

import androidx.lifecycle.K
import app.ui.AnimatedView
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedShowAction(
    private val holder: Any,
    private val activity: AppCompatActivity,
    private val rewardLiveData: K<RewardItem>,
    private val dismissLiveData: K<Unit>,
    private val kind: Int
) : () -> Any {
    /**
     * Always returns Unit; the showing happens as a side effect.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Kind 0 expects a RewardedAdController holder; any other holder type throws
                // ClassCastException here.
                val controller = holder as RewardedAdController
                val rewardedAd = controller.rewardedAd
                if (rewardedAd != null) {
                    rewardedAd.show(activity, RewardEarnedListener(rewardLiveData, 0))
                } else {
                    controller.adConfigManager.name
                    controller.adConfigManager.adConfigSource.adType
                    // Calling k with Unit on dismissLiveData gives the caller, which passes
                    // liveComplete here, a way to continue when there is no ad.
                    dismissLiveData.k(Unit)
                }
            }
            else -> {
                val controller = holder as RewardedInterstitialAdController
                val rewardedInterstitialAd = controller.rewardedInterstitialAd
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.show(activity, RewardEarnedListener(rewardLiveData, 1))
                } else {
                    controller.adConfigManager.name
                    controller.adConfigManager.adConfigSource.adType
                    dismissLiveData.k(Unit)
                }
            }
        }
        return Unit
    }
}

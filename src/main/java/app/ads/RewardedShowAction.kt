package app.ads

import androidx.lifecycle.MutableLiveData
import androidx.appcompat.app.AppCompatActivity as AnimatedView
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Run by the loading dialog to show the ad; kind 0 treats holder as a RewardedAdController, and
 * any other kind as a RewardedInterstitialAdController.
 */
class RewardedShowAction(
    private val holder: Any,
    private val activity: AnimatedView,
    private val rewardLiveData: MutableLiveData<RewardItem>,
    private val dismissLiveData: MutableLiveData<Unit>,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val controller = holder as RewardedAdController
                val rewardedAd = controller.rewardedAd
                if (rewardedAd != null) {
                    rewardedAd.show(activity, RewardEarnedListener(rewardLiveData, 0))
                } else {
                    controller.configManager.name
                    controller.configManager.adConfig.adType
                    dismissLiveData.setValue(Unit)
                }
            }
            else -> {
                val controller = holder as RewardedInterstitialAdController
                val rewardedInterstitialAd = controller.rewardedInterstitialAd
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.show(activity, RewardEarnedListener(rewardLiveData, 1))
                } else {
                    controller.configManager.name
                    controller.configManager.adConfig.adType
                    dismissLiveData.setValue(Unit)
                }
            }
        }
        // Returns Unit to satisfy the () -> Any function type.
        return Unit
    }
}

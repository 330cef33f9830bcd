/*
 * Runs the steps of unlocking a reciter with a rewarded ad, choosing the step by kind, and each
 * step gets the Activity except kind 3, which gets a RewardItem. Kind 1 requests the
 * RECITER_REWARD ad. If that ad can already be shown, kind 1 asks the owner to show it; otherwise
 * it starts a CountdownAdTimer and posts a follow-up six seconds later. Kind 2 shows the ad and
 * passes a kind 3 action among its callbacks. Kind 3 defers kind 0 until the activity is ready,
 * and kind 0 runs the owner's initAds on an IO coroutine. Any other kind, which the owner's loadAd
 * sends as 4, marks the selected reciter premium for 24 hours.
 */
package app.valrolix.sync

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.AdPlacement
import app.ads.AdManager
import app.core.ActivityUtils
import androidx.appcompat.app.AppCompatActivity

class PremiumClickAction(
    val owner: QariPremiumDialogFragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as Activity
                owner.lifecycleScope.launch(Dispatchers.IO) {
                    owner.initAds()
                }
            }

            1 -> {
                value as Activity
                val views = owner.binding
                // Nothing happens once the view is gone, because the owner's onDestroyView sets
                // binding to null.
                if (views != null) {
                    val adManager = AdManager
                    val key = AdPlacement.RECITER_REWARD
                    key.adConfig.adType = 5
                    adManager.loadAd(owner.viewLifecycleOwner, key, {}, {}, {})
                    if (adManager.canShowAd(key)) {
                        owner.showRewardAdOrMessage()
                    } else {
                        CountdownAdTimer(views, owner).start()
                        Handler(Looper.getMainLooper()).postDelayed(DelayedAction(5, views, owner), 6000)
                    }
                }
            }

            2 -> {
                value as Activity
                val activity = owner.activity as? AppCompatActivity
                if (activity != null) {
                    AdManager.showAd(
                        activity,
                        AdPlacement.RECITER_REWARD,
                        {},
                        AdCallbackAction(owner, 0),
                        {},
                        PremiumClickAction(owner, 3),
                        AdCallbackAction(owner, 1),
                    )
                }
            }

            3 -> {
                value as RewardItem
                ActivityUtils.whenActivityReady(owner, PremiumClickAction(owner, 0))
            }

            else -> {
                value as Activity
                try {
                    val vm = owner.viewModel
                    val qari = owner.selectedQari!!
                    val id = qari.id
                    vm.updateQariPremium(id)
                    // 1000L × 60 × 60 × 24 = 86,400,000 ms; starting from the Long literal keeps
                    // the whole product in Long.
                    val next24h = System.currentTimeMillis() + (1000L * 60 * 60 * 24)

                    // The unlock expires 24 hours from now
                    owner.viewModel.updateQariTimestamp(
                        owner.selectedQari!!.id,
                        next24h
                    )
                } catch (ex: Exception) {
                }
            }
        }
    }
}

/*
 * Adapts the Google Mobile Ads reward callback by passing each earned RewardItem to k on the
 * wrapped object.
 */
package app.ads

import androidx.lifecycle.K
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

// Reward callback helpers for rewarded ads
class RewardEarnedListener(private val liveData: K<RewardItem>, private val kind: Int) : OnUserEarnedRewardListener {
    /**
     * Both kinds behave the same: the item is handed on unchanged.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        when (kind) {
            0 -> liveData.k(rewardItem)
            else -> liveData.k(rewardItem)
        }
    }
}

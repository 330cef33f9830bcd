/*
 * Finishes the redemption chain. Kind 0 takes the outcome of the referrer record write. On success
 * it counts the children under the current user's uid in the referrals node and passes
 * RewardModel(count) to a kind 1 instance. That instance logs the model, posts it to the
 * repository's referralEvents and stores the count under "in_app_referral_count".
 */
package app.referral

import com.google.firebase.database.DataSnapshot
import app.logging.AppLogger
import app.nativeads.NativeAdsManager
import com.firebase.firebaseuserrefferals.models.RewardModel
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

class ReferralResultHandler private constructor(
    private val kind: Int,
    private val adsManager1: NativeAdsManager
) : (Any?) -> Unit {

    /**
     * Kind 1 receives a RewardModel rather than a Boolean.
     */
    constructor(adsManager1: NativeAdsManager) : this(1, adsManager1)

    /**
     * This overload selects kind 0; the handler argument only distinguishes it and is not stored.
     */
    constructor(referralHandlerContext: ReferralHandler, adsManager1: NativeAdsManager) : this(0, adsManager1)

    override fun invoke(result: Any?) {
        when (kind) {
            // kind 0: result of writing the referrer entry; kind 1: the referrer's reward model
            0 -> {
                val success = result as Boolean
                if (success) {
                    val rewardCallback = ReferralResultHandler(adsManager1)
                    val user = ReferralHandler.getCurrentUser()
                    if (user == null) {
                        // Without a signed-in user, the reward is reported as 0 joined.
                        rewardCallback.invoke(RewardModel(0))
                    } else {
                        val rewardListener = { p1: Any? -> rewardCallback.invoke(RewardModel(p1 as Int)) }
                        val task = Firebase.database.reference.child("AlQuranReferrals").child(user.uid).get()
                        // Each child is one referral record, so three pushed records give
                        // RewardModel(3); a null snapshot or a failed read gives 0.
                        val snapshotListener = { p1: Any? -> rewardListener.invoke((p1 as DataSnapshot?)?.childrenCount?.toInt() ?: 0) }
                        task.addOnSuccessListener { snapshotListener.invoke(it) }
                            .addOnFailureListener { rewardListener.invoke(0) }
                    }
                } else {
                    NativeAdsManager.log("Referrer Table update Failed")
                }
            }
            else -> {
                val model = result as RewardModel
                AppLogger.instance.info("onNewReward: Senders Reward=${model.usersJoined} ")
                // Requires the ads manager's contextWrapper to be a BaseActivity, or the cast
                // throws.
                val res = (adsManager1.contextWrapper as BaseActivity).surahViewModel.repository
                res.referralEvents.postValue(model)
                res.prefs.putInt(model.usersJoined, "in_app_referral_count")
            }
        }
    }
}

/*
 * Handles the Boolean results in the referral redemption chain for a signed-in user. With kind 0,
 * the result says whether the user already consumed a code. True only logs, and false asks
 * ReferralHandler.registerConsumer to write the consumer entry. That method builds a kind 1
 * instance, whose result is the outcome of that write. On success it pushes a ReferralModel with
 * the time and the user's uid under the referrer's id, and hands that write's outcome to
 * ReferralResultHandler.
 */
package app.referral

import app.logging.AppLogger
import app.nativeads.NativeAdsManager
import com.firebase.firebaseuserrefferals.models.ReferralModel
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

class ReferralCallback private constructor(
    private val kind: Int,
    private val adsManager1: NativeAdsManager,
    private val referralHandlerContext: ReferralHandler,
    private val user: FirebaseUser,
    private val userReferralId: String?
) : (Any?) -> Unit {

    /**
     * The argument order selects the kind: this signature, with the ads manager first, yields kind
     * 0.
     */
    constructor(
        adsManager1: NativeAdsManager,
        referralHandlerContext: ReferralHandler,
        user: FirebaseUser,
        userReferralId: String?
    ) : this(0, adsManager1, referralHandlerContext, user, userReferralId)

    /**
     * Here the handler comes first and the referral id is non-null; this signature yields kind 1,
     * the form registerConsumer builds.
     */
    constructor(
        referralHandlerContext: ReferralHandler,
        userReferralId: String,
        user: FirebaseUser,
        adsManager1: NativeAdsManager
    ) : this(1, adsManager1, referralHandlerContext, user, userReferralId)

    override fun invoke(result: Any?) {
        // A null or non-Boolean result throws ClassCastException before either branch runs.
        val success = result as Boolean
        when (kind) {
            // kind 0: whether the consumer already used a code; kind 1: result of the consumer entry
            0 -> {
                if (success) {
                    NativeAdsManager.log("Consumer already consumed a code")
                    AppLogger.instance.info("onUserNotEligibleToGetReward")
                } else {
                    referralHandlerContext.registerConsumer(user, userReferralId, adsManager1)
                }
            }
            else -> {
                if (success) {
                    val updateRewardCallback = ReferralResultHandler(referralHandlerContext, adsManager1)
                    // push() adds a new uniquely keyed child, so each redemption adds a record
                    // under the referrer instead of overwriting an earlier one.
                    val referralRecordID = Firebase.database.reference
                        .child("AlQuranReferrals").child(userReferralId!!).push()
                    val rem = System.currentTimeMillis()
                    val senderId = user.uid
                    referralRecordID.setValue(ReferralModel(rem, senderId))
                        .addOnSuccessListener { updateRewardCallback.invoke(true) }
                        .addOnFailureListener { updateRewardCallback.invoke(false) }
                } else {
                    NativeAdsManager.log("Consumer Table entry Failed")
                }
            }
        }
    }
}

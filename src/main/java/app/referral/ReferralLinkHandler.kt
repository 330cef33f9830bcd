package app.referral

import app.boarding.ReferralAccountCallback
import app.nativeads.NativeAdsManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.ktx.database
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.ktx.Firebase

/**
 * The incoming invite link: kind 11 of app.premium.LambdaDispatcher (a merged multi-role class kept
 * out of the build), on its own. [self] is the referral handler and [context] carries the screen
 * the link was read on; the value is the link data that getDynamicLink answered, or null.
 */
class ReferralLinkHandler(
    private val self: ReferralHandler,
    private val context: NativeAdsManager
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val data = value as PendingDynamicLinkData?
        val uri = data?.link
        val currentUser = ReferralHandler.getCurrentUser()
        // getBooleanQueryParameter is false when senderId is absent, "false" or "0". Links
        // without a usable senderId are dropped without any log.
        if (uri != null && uri.getBooleanQueryParameter("senderId", false)) {
            val senderId = uri.getQueryParameter("senderId")
            // With no signed-in user, an account is created first and the referral is
            // handled in that callback with the sender id.
            if (currentUser == null) {
                ReferralHandler.createAccount(ReferralAccountCallback(context, self, senderId, 5))
            } else if (currentUser.uid == senderId) {
                NativeAdsManager.log("Skipping because It is my referral")
            } else {
                NativeAdsManager.log("Consumer already has account")
                val referralCallback = ReferralCallback(context, self, currentUser, senderId)
                // The user is read again instead of reusing currentUser. If it has become
                // null in between, the callback is told false and no database read is
                // made.
                val user = ReferralHandler.getCurrentUser()
                if (user == null) {
                    referralCallback.invoke(false)
                } else {
                    // The referral callback finishes only after the ConsumersTable entry
                    // for this uid is read. A failed read is passed to the same callback
                    // under a different kind.
                    val task = Firebase.database.reference
                        .child("ConsumersTable").child(user.uid).get()
                    val taskDispatcher = { p1: Any? -> referralCallback.invoke((p1 as DataSnapshot).hasChildren()) }
                    task.addOnSuccessListener(com.google.firebase.firestore.remote.i(taskDispatcher, 15))
                        .addOnFailureListener(com.google.firebase.firestore.remote.i(referralCallback, 16))
                }
            }
        }
    }
}

package referral

import android.app.Activity
import android.content.Intent
import app.nativeads.NativeAdsManager
import app.referral.ReferralCallback
import app.referral.ReferralHandler
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

/**
 * Consumes the invite link a new install was opened with: the inviter's uid travels as the
 * "senderId" query parameter (see ReferralShareHandler). The user is signed in (anonymously when
 * nobody is), then ReferralCallback decides from the ConsumersTable entry whether the code is
 * still to be registered.
 */
class ReferralApi {

    fun consumeDynamicLink(activity: Activity, intent: Intent, adsManager: NativeAdsManager) {
        val senderId = intent.data?.getQueryParameter("senderId")
        if (senderId.isNullOrEmpty()) {
            NativeAdsManager.log("No referral link in ${activity.javaClass.simpleName}")
            return
        }
        NativeAdsManager.log("Referral link from $senderId")
        val current = Firebase.auth.currentUser
        if (current != null) {
            checkConsumer(current, senderId, adsManager)
            return
        }
        Firebase.auth.signInAnonymously()
            .addOnSuccessListener {
                val user = Firebase.auth.currentUser
                if (user != null) {
                    checkConsumer(user, senderId, adsManager)
                } else {
                    NativeAdsManager.log("Sign in gave no user")
                }
            }
            .addOnFailureListener { NativeAdsManager.log("Sign in failed: ${it.message}") }
    }

    /** Reports to ReferralCallback whether this user already has a ConsumersTable entry. */
    private fun checkConsumer(user: FirebaseUser, senderId: String, adsManager: NativeAdsManager) {
        val callback = ReferralCallback(adsManager, ReferralHandler(), user, senderId)
        Firebase.database.reference.child("ConsumersTable").child(user.uid).get()
            .addOnSuccessListener { snapshot -> callback.invoke(snapshot.hasChildren()) }
            .addOnFailureListener { NativeAdsManager.log("Consumer check failed: ${it.message}") }
    }
}

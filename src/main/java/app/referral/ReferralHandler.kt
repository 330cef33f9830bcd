/*
 * Entry points for the referral feature, all backed by Firebase. The companion functions start
 * anonymous sign-in, read the current user and open a plain-text share chooser. The instance
 * methods start two chains: one that creates or reuses a share link, and one that records a
 * redeeming consumer. They pass this handler into the callback objects so later steps can call
 * back into registerConsumer.
 */
package app.referral

import app.ads.ResultCallbackAdapter
import app.context.ComponentContextWrapper
import app.prayer2.LocationFailureListener
import app.nativeads.NativeAdsManager
import android.content.Context
import android.content.Intent
import app.notify.TinyDB
import app.premium.InviteLambda
import com.firebase.firebaseuserrefferals.models.ConsumerModel
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

class ReferralHandler  {

    companion object {
        fun signInAnonymously2( callback: (Any?) -> Unit) {
            // Both outcomes reach the same callback, with success wrapped by ResultCallbackAdapter
            // and failure by LocationFailureListener.
            Firebase.auth.signInAnonymously()
                .addOnSuccessListener { ResultCallbackAdapter(13, callback).invoke(it) }
                .addOnFailureListener(LocationFailureListener(2,callback))
        }

        /**
         * The incoming link's account (ReferralLinkHandler): an anonymous sign-in, reported to
         * [callback] as signInAnonymously2 reports it (the user, or null).
         */
        fun createAccount(callback: (Any?) -> Unit) {
            signInAnonymously2(callback)
        }

        fun getCurrentUser(): FirebaseUser? {
            return Firebase.auth.currentUser
        }

        fun shareReferral(contextWrapper: ComponentContextWrapper, userUid: String, message: String) {
            val sub = Firebase.auth.currentUser?.displayName

            // The shared id goes on its own line after the message. For example, message "Join"
            // and id "abc" give "Join " followed by "abc" on the next line, while the HTML extra
            // carries the id alone.
            val res = "$message \n$userUid"
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "AL Quran")
                putExtra(Intent.EXTRA_TEXT, res)
                putExtra(Intent.EXTRA_HTML_TEXT, userUid)
            }

            contextWrapper.startActivity(Intent.createChooser(intent, "AL Quran"))
        }
    }

    /**
     * The invite dialog's share: signs in anonymously and hands the user to ReferralShareHandler,
     * with the key an earlier short link was stored under ("referralkey", empty before the first).
     * [onReferralLinkGenerated] hears whether the share chooser was started.
     */
    fun shareReferralLink(context: Context, subject: String, message: String, onReferralLinkGenerated: InviteLambda) {
        val prefs = TinyDB.getInstance(context)
        // The cast requires the context to be a ComponentContextWrapper; any other context throws
        // ClassCastException.
        signInAnonymously2(
            ReferralShareHandler(
                prefs.getString("referralkey"), this, context as ComponentContextWrapper, message,
                onReferralLinkGenerated, prefs
            )
        )
    }

    fun registerConsumer(user: FirebaseUser,userReferralId: String?,adsManager: NativeAdsManager) {

        // With no referrer id, nothing is written and no callback runs, so the chain stops here.
        if(userReferralId == null){
            NativeAdsManager.log("Null Sender Id")
            return
        }
        val consumerLisiner = ReferralCallback(this,userReferralId, user,adsManager)
        // push() gives each registration its own child under the user's uid in ConsumersTable, so
        // repeated calls add entries rather than replace one.
        val consumerRecordRef =
            Firebase.database.reference.child("ConsumersTable").child(user.uid).push()
        val consumer =
            ConsumerModel(userReferralId, System.currentTimeMillis())
        // The write outcome drives ReferralCallback kind 1, which records the referral on the
        // referrer's side only when this write succeeded.
        consumerRecordRef.setValue(consumer)
            .addOnSuccessListener { consumerLisiner.invoke(true) }
            .addOnFailureListener { consumerLisiner.invoke(false) }
    }

}

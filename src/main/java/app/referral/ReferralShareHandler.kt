/*
 * Runs after the anonymous sign-in started by shareReferralLink. A null user reports false to the
 * listener. An empty stored key means no short link exists yet, so one is requested for a link
 * carrying the user's uid and its result goes to ReferralKeyCallback. Otherwise the stored key is
 * shared at once and true is reported.
 */
package app.referral

import com.google.firebase.dynamiclinks.ShortDynamicLink
import app.boarding.ReferralAccountCallback
import app.context.ComponentContextWrapper
import app.notify.TinyDB
import app.premium.InviteLambda
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.firestore.remote.i
import com.google.firebase.ktx.Firebase

class ReferralShareHandler(
    private val referralId: String?,
    private val referralHandlerContext: ReferralHandler,
    private val contextWrapper: ComponentContextWrapper,
    private val shareMessage: String,
    private val onReferralLinkGenerated: InviteLambda, private val prefs: TinyDB
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val res = result as FirebaseUser?
        if (res != null) {
            val userReferralId = referralId
            // Only the empty string triggers link creation; any other stored value is reused as
            // is.
            if (userReferralId == "") {
                val referralKeyCallback = ReferralKeyCallback(
                    prefs, referralHandlerContext, contextWrapper, shareMessage, onReferralLinkGenerated
                )

                val timestamp = System.currentTimeMillis().toString()
                val link = "https://referral.example/?senderId=" + res.uid
                // If the returned ShortDynamicLink has no shortLink, the success path calls
                // nothing, so neither the key callback nor the listener runs.
                Firebase.dynamicLinks.shortLinkAsync(
                    ReferralAccountCallback(link, referralHandlerContext, contextWrapper, 4)
                )
                    .addOnSuccessListener(i({ p1: Any? -> (p1 as ShortDynamicLink).shortLink?.let { referralKeyCallback.invoke(true, it.toString()) } }, 22))
                    .addOnFailureListener(i(referralKeyCallback, 23))
            } else {
                ReferralHandler.shareReferral(contextWrapper, userReferralId!!, shareMessage)
                onReferralLinkGenerated.invoke(true)
            }
        } else {
            onReferralLinkGenerated.invoke(false)
        }
    }
}

/*
 * Finishes short-link creation. On success it stores the link as "referralkey", so later shares
 * reuse it, and shares it; the listener hears the success flag either way.
 */
package app.referral

import app.context.ComponentContextWrapper
import app.notify.TinyDB
import app.premium.InviteLambda

class ReferralKeyCallback(private val prefs: TinyDB,
    referralHandlerContext: ReferralHandler,
    private val contextWrapper: ComponentContextWrapper,
    private val shareMessage: String,
    private val onReferralLinkGenerated: InviteLambda,

    ) : (Any?, Any?) -> Unit {


    override fun invoke(isSuccess: Any?, response: Any?) {
        isSuccess as Boolean
        response as String?
        if (isSuccess) {
            prefs.putString("referralkey", response)
            ReferralHandler.shareReferral(contextWrapper, response!!, shareMessage)
        }
        onReferralLinkGenerated.invoke(isSuccess)
    }

}

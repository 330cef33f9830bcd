package referral

import android.app.Activity
import android.content.Intent
import app.nativeads.NativeAdsManager
import app.referral.ReferralHandler
import app.referral.ReferralLinkHandler
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

/**
 * Consumes the invite link a new install was opened with (BaseActivity.checkReferralLink): Dynamic
 * Links hands over the link, and ReferralLinkHandler reads the inviter's uid from its "senderId"
 * query parameter (see ReferralShareHandler).
 */
class ReferralApi {

    fun consumeDynamicLink(activity: Activity, intent: Intent, adsManager: NativeAdsManager) {
        val linkHandler = ReferralLinkHandler(ReferralHandler(), adsManager)
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(activity) { linkHandler.invoke(it) }
            .addOnFailureListener(activity) { it.printStackTrace() }
    }
}

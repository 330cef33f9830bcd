/*
 * Gathers user consent through the User Messaging Platform before ads are requested, through one
 * shared instance. requestConsent first refreshes the consent info using the app's AdMob id. It
 * then loads and shows a form only if one is required, and finally reports success only when ads
 * may be requested.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.hm.admanagerx.R

class ConsentHelper(context: Context) {

    private val consentInformation: ConsentInformation

    init {
        consentInformation = UserMessagingPlatform.getConsentInformation(context)
    }

    /**
     * Update errors, finishing the form without permission to request ads, and exceptions thrown
     * while building or sending the request all report onConsentFailed.
     */
    fun requestConsent(activity: Activity, callback: ConsentFormCallback) {
        try {
            val params = ConsentRequestParameters.Builder()
                .setAdMobAppId(activity.getString(R.string.admob_app_id))
                .build()

            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
                            callback.onConsentGatheringComplete()
                        } else {
                            callback.onConsentFailed()
                        }
                    }
                },
                {
                    callback.onConsentFailed()
                }
            )
        } catch (e: Exception) {
            e.stackTraceToString().logError()
            callback.onConsentFailed()
        }
    }


    companion object {
        @Volatile
        private var instance: ConsentHelper? = null

        /**
         * Double-checked locking on the volatile field creates a single instance. The context
         * given on the first call is the one used, and contexts passed later are ignored.
         */
        fun getInstance(context: Context): ConsentHelper {
            return instance ?: synchronized(this) {
                instance ?: ConsentHelper(context).also { instance = it }
            }
        }
    }
}

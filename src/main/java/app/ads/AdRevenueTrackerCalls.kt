package app.ads

import com.google.android.gms.ads.AdValue

/**
 * The revenue functions of AdRevenueTracker.kt under the names by which the ad classes call them
 * (AdRevenueTracker.x(ad, ...)); each hands over to the function it names.
 */
object AdRevenueTracker {

    fun setPaidEventListener(adObject: Any, adUnitId: String, adType: String, adPlacement: String) =
        adObject.setPaidEventListener(adUnitId, adType, adPlacement)

    fun sendPaidEvent(owner: Any, adId: String, adName: String, adType: String, adValue: AdValue) =
        owner.sendPaidEvent(adType, adId, adName, adValue)
}

/** Writes this message to the log under [tag]. */
fun String.logMessage(tag: String): Int = android.util.Log.e(tag, this)

/** Writes [message] to the ad log. */
fun logMessage(message: String): Int = message.logError()

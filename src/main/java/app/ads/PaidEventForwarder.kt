package app.ads

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Passes paid-impression values on to AdRevenueTracker.
 */
class PaidEventForwarder(
    val owner: Any,
    val adId: String,
    val adName: String,
    val adType: String,
    val eventType: Int
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        // Every eventType value, including unknown ones, leads to the same sendPaidEvent call with
        // the same arguments.
        when (eventType) {
            0 -> owner.sendPaidEvent(adType, adId, adName, adValue)
            1 -> owner.sendPaidEvent(adType, adId, adName, adValue)
            2 -> owner.sendPaidEvent(adType, adId, adName, adValue)
            3 -> owner.sendPaidEvent(adType, adId, adName, adValue)
            else -> owner.sendPaidEvent(adType, adId, adName, adValue)
        }
    }
}

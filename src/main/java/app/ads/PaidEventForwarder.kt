/*
 * Relays a paid-revenue event from an ad to AdRevenueTracker.sendPaidEvent, along with the owner,
 * ad id, name and type given at construction. Every eventType value, including values not listed,
 * makes the same call with the same arguments.
 */
package app.ads

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class PaidEventForwarder(
    val owner: Any,
    val adId: String,
    val adName: String,
    val adType: String,
    val eventType: Int
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        when (eventType) {
            0 -> AdRevenueTracker.sendPaidEvent(owner, adId, adName, adType, adValue)
            1 -> AdRevenueTracker.sendPaidEvent(owner, adId, adName, adType, adValue)
            2 -> AdRevenueTracker.sendPaidEvent(owner, adId, adName, adType, adValue)
            3 -> AdRevenueTracker.sendPaidEvent(owner, adId, adName, adType, adValue)
            else -> AdRevenueTracker.sendPaidEvent(owner, adId, adName, adType, adValue)
        }
    }
}

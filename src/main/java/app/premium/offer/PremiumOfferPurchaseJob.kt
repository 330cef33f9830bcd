/*
 * Runs the connectivity check on the IO dispatcher with callback action 2, which restores
 * purchases when the check reports true and shows a sync-failed toast otherwise.
 */
package app.premium.offer

import app.connectivity.checkInternet
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PremiumOfferPurchaseJob(
    private val offer: Subscription31PercentOffer,
) {
    suspend fun execute() {
        val callback = PremiumOfferCallback(offer, 2)
        withContext(Dispatchers.IO) { offer.checkInternet(callback) }
    }
}

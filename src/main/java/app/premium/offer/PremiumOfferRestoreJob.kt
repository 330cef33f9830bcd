/*
 * Runs the connectivity check on the IO dispatcher with callback action 3, which starts the
 * monthly purchase when the check reports true and asks for internet otherwise.
 */
package app.premium.offer

import app.connectivity.checkInternet
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PremiumOfferRestoreJob(
    private val offer: Subscription31PercentOffer,
) {
    suspend fun execute() {
        val callback = PremiumOfferCallback(offer, 3)
        withContext(Dispatchers.IO) { offer.checkInternet(callback) }
    }
}

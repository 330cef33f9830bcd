package app.billing2

import app.billing.BillingConnectionListener

/**
 * Runs when the device comes back online: a billing client that is not connected is connected
 * again, and its setup listener then queries the purchases and the product prices.
 */
class PriceCollect(private val owner: BillingSetup) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        val wrapper = owner.billingClientWrapper
        if (value && !wrapper.billingClient.isReady) {
            wrapper.billingClient.startConnection(BillingConnectionListener(wrapper))
        }
    }
}

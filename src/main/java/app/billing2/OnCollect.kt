package app.billing2

import app.ads.setPremium

/**
 * BillingSetup's purchase-state collector: a purchased state from the billing client marks the app
 * premium. A not-purchased state clears nothing, since it is also what the client reports before
 * its first query answers.
 */
class OnCollect(private val owner: BillingSetup) : suspend (Boolean) -> Unit {
    override suspend fun invoke(purchased: Boolean) {
        if (purchased) owner.context.setPremium(true)
    }
}

/*
 * Starts an async query of subscription purchases and routes the result through a
 * SwitchingCallback that wraps the given callback.
 */
package app.billing3

import app.billing2.SwitchingCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams

fun PremiumViewModel2.queryPurchasesEffect(callback: (PremiumEffect) -> Unit) {
    val callback = SwitchingCallback(
        SwitchingCallback.BillingHandler.QueryAsyncPurchase(handleCallback = callback),
        billingManager
    )
    // When billingClient is null, the safe call skips the query, so the callback is never invoked.
    billingManager.billingClient?.queryPurchasesAsync(
        QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build(), callback
    )
}

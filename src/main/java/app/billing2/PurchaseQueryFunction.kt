package app.billing2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope

/**
 * The owned-purchase query PurchaseQueryCoroutine runs: in-app purchases, then subscriptions,
 * both answered by PurchaseQueryListener (0 for in-app, 1 for subscriptions) into the same list.
 */
internal class PurchaseQueryFunction(
    private val repository: BillingClientWrapper,
    private val purchases: ArrayList<Purchase>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = repository.billingClient
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
            PurchaseQueryListener(purchases, repository, 0)
        )
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            PurchaseQueryListener(purchases, repository, 1)
        )
    }
}

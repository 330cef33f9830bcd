/*
 * Runs a purchase query on Dispatchers.IO, handing PurchaseQueryFunction the repository and a
 * fresh empty list to collect results in.
 */
package app.billing2

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PurchaseQueryCoroutine(
    private val repository: PurchaseRepository
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val purchases = ArrayList<Purchase>()
        withContext(Dispatchers.IO, PurchaseQueryFunction(repository, purchases))
    }
}

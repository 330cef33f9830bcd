/*
 * Feeds the wrapper's any-purchased flow into OnCollect, and collectLatest cancels an unfinished
 * run when a newer value arrives.
 */
package app.billing2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class BillingFlowCollector(val owner: BillingSetup) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.billingClientWrapper
            .productDetailsListAdapter
            .collectLatest(OnCollect(owner))
    }
}

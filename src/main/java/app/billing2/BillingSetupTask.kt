package app.billing2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * BillingSetup's start-up work: runs its two collectors side by side in the setup scope, the
 * purchase state (BillingFlowCollector) and the network-driven price refresh
 * (PriceCombineCollector).
 */
class BillingSetupTask(val owner: BillingSetup) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = BillingFlowCollector(owner))
        scope.launch(block = PriceCombineCollector(owner))
    }
}

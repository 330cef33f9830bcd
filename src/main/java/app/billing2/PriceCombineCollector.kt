package app.billing2

import A9.m0_2
import flows.StatusPairStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.runningFold
import network.NetworkStatusProducer

class PriceCombineCollector(val owner: BillingSetup) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val networkRepository = owner.networkRepository
        // Network status is derived from the repository before being paired with previous values.
        val networkStatus = m0_2.j(m0_2.f(NetworkStatusProducer(networkRepository)))

        // Pairs of network states, starting from (false, false)
        val statusPairs = m0_2.j(networkStatus)
            .runningFold(Pair(false, false), StatusPairStep(3))

        // collectLatest drops price work for an outdated network state.
        FlowTransform(FlowTransform(statusPairs, 4), 5)
            .collectLatest(PriceCollect(owner))
    }
}

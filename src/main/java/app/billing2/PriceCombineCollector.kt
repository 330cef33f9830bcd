package app.billing2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import network.NetworkStatusProducer

class PriceCombineCollector(val owner: BillingSetup) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val networkRepository = owner.networkRepository
        // Network status is derived from the repository before being paired with previous values.
        val networkStatus = NetworkStatusProducer(networkRepository).distinctUntilChanged()

        // Pairs of network states, starting from (false, false)
        val statusPairs = networkStatus
            .runningFold(Pair(false, false)) { pair, connected -> Pair(pair.second, connected) }

        // collectLatest drops price work for an outdated network state.
        // Only a change from offline to online goes on (FlowCollectorWrapper kinds 4 and 5).
        statusPairs.filter { !it.first && it.second }.map { it.second }
            .collectLatest(PriceCollect(owner))
    }
}

/*
 * Transforms each value before forwarding it to an upstream collector, with the integer mode
 * picking the step; FlowAdapter pairs its sources with the matching mode number.
 */
package app.billing2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.android.billingclient.api.Purchase
import kotlin.Pair

internal class FlowCollectorWrapper(
    private val upstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {
    // mode selects which transformation is applied before forwarding to upstream
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Emits true if any purchase is PURCHASED, so [PENDING, PURCHASED] gives true and an
            // empty list gives false.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                upstream.emit((value as List<Purchase>).any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
            }

            // Suspends until the inner flow completes, so the next outer value waits until then.
            1 -> collectUpstream(value as Flow<Any?>)
            2 -> value?.let { upstream.emit(it) }
            3 -> upstream.emit((value as PlayerUIState).currentSurahId)
            // Forwards only pairs whose first value is false and second is true: (false, true)
            // passes, and (true, true) is dropped.
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = value as Pair<Boolean, Boolean>
                if (!pair.first && pair.second) upstream.emit(value)
            }

            // The second element may be null and is emitted unchanged.
            5 -> @Suppress("UNCHECKED_CAST") upstream.emit((value as Pair<Int?, String?>).second)
            else -> @Suppress("UNCHECKED_CAST") when (val result = value as b0.F_2<*>) {
                is b0.b_2 -> upstream.emit(result.a)
                is b0.i -> throw result.a
                is b0.h_2 -> throw result.a
                is b0.G_2 -> throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            }
        }
    }

    suspend fun collectUpstream(flow: Flow<Any?>) {
        flow.collect(upstream)
    }
}

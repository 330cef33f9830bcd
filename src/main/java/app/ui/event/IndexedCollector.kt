/*
 * Counts each received value in a shared counter, and from count 1 on forwards the value and
 * aborts the flow.
 */
package app.ui.event

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

public class IndexedCollector(private val counter: Ref.IntRef, private  val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val index = ++counter.element
        if (index >= 1) {
            FlowCollectHelper.emitWithCheck(collector, value)
        } else {
            collector.emit(value)
        }
    }
}

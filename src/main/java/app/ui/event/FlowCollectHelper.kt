package app.ui.event

import flow.AbortFlowException
import kotlinx.coroutines.flow.FlowCollector

object FlowCollectHelper {
    // Emits the value, then aborts the upstream flow on behalf of the collector.
    suspend fun emitWithCheck(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(value)
        // The throw comes only after emit returns, so the value is fully handled before the
        // upstream stops.
        throw AbortFlowException(owner = collector)
    }
}

/*
 * Wraps an upstream flow and decides by mode how its values reach the collector: mode 0 forwards
 * only the first value and then ends collection, and any other mode delegates to
 * FlowCollectorWrapper.
 */
package app.ui.event

import flow.AbortFlowException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.billing2.FlowCollectorWrapper

public class FlowCollectWrapper(private val upstream: Flow<Any?>?,private val mode:Int) : Flow<Any?> {
    override suspend fun collect( collector: FlowCollector<Any?>) {
        when(mode){
            0->{
                // Passes on only the first value, then stops the upstream flow.
                val safeCollector = IndexedCollector(Ref.IntRef(), collector)
                try {
                    upstream!!.collect(safeCollector)
                } catch (e: AbortFlowException) {
                    e.checkOwnership(owner = collector)
                }
            }
           else ->{
                // Any mode besides 0 and 1 is passed on as 2.
                upstream!!.collect(FlowCollectorWrapper(collector, if (mode == 1) 1 else 2))
            }
        }

    }
}

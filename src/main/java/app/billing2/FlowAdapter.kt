/*
 * Adapts one of several kinds of source into a Flow, with an integer mode fixed at construction
 * choosing how. Modes 0, 3, 4 and 5 pass values through a FlowCollectorWrapper of the same mode,
 * mode 1 emits the source once, and mode 2 runs the source as a flow body.
 */
package app.billing2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import A9.h0_2
import A9.W_2
import app.bookmark.ui.ChannelFlowTransform
import com.google.firebase.sessions.o_2
import kotlin.coroutines.coroutineContext

internal class FlowAdapter(
    private val source: Any?,
    private val mode: Int
) : Flow<Any?> {
    /**
     * A bare two-argument function always becomes mode 2, which casts it to a suspending
     * FlowCollector block.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(function: Function2<*, *, *>) : this(function, 2)

    // mode selects how source is interpreted and collected
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A source that does not match its mode fails with ClassCastException when collect runs,
        // not at construction.
        when (mode) {
            0 -> (source as MutableStateFlow<Any?>).collect(FlowCollectorWrapper(collector, 0))
            1 -> collector.emit(source)
            2 -> {
                flow<Any?> { (source as suspend FlowCollector<Any?>.() -> Unit).invoke(this) }.collect(collector)
            }
            3 -> (source as h0_2).a.collect(FlowCollectorWrapper(collector, 3))
            4 -> (source as W_2).collect(FlowCollectorWrapper(collector, 4))
            5 -> (source as FlowAdapter).collect(FlowCollectorWrapper(collector, 5))
            else -> {
                val flows = source as Array<Flow<Any?>>
                B9.c_2.a(
                    collector,
                    ChannelFlowTransform(flows, 15),
                    o_2(3, 1, null),
                    flows
                )
            }
        }
    }
}

package app.reading.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart

/** [flow] with [action] run as it is collected, before its first value. */
fun <T> OnStartFlow(flow: Flow<T>, action: suspend FlowCollector<T>.() -> Unit): Flow<T> =
    flow.onStart(action)

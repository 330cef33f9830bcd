package app.ui.event

import kotlinx.coroutines.flow.FlowCollector

/**
 * Any mode other than 0 takes the side-effect branch.
 */
public class MappingFlow( private val upstream: FlowCollector<Any?>,private val f: suspend (Any?) -> Any?,private val mode:Int,): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(mode){
            0->{  // emit the transformed value
                upstream.emit(f.invoke(value))
            }else->{
            // run the action, then pass the original value on
            f.invoke(value)
            upstream.emit(value)
            }
        }

    }
}

/*
 * Holds a coroutine context, returns it from k(), and on close() passes it to H_2.f with a null
 * second argument.
 */
package app.coroutine

import x9.F_2
import x9.H_2
import kotlin.coroutines.CoroutineContext

class CloseableCoroutineScope(@JvmField val coroutineContext: CoroutineContext) : AutoCloseable,
    F_2 {
    override fun close() {
        H_2.f(coroutineContext, null)
    }

    override fun k(): CoroutineContext = coroutineContext
}

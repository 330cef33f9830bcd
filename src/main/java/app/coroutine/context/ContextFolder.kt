/*
 * Supplies the operation for folding coroutine context elements: kind 0 builds a comma-separated
 * string of them, and any other kind adds an element to a context, replacing any element with the
 * same key and setting a ContinuationInterceptor apart.
 */
package app.coroutine.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.c_2

// Kind 0 joins context elements into a comma-separated string; any other kind folds an element into a context.
class ContextFolder(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(a1: Any?, a2: Any?): Any? =
        when (kind) {
            0 -> { val acc = a1 as String
                val element = a2 as CoroutineContext.Element
                // An empty accumulator gives no leading comma, so folding A and then B gives "A"
                // and then "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element" }
            else -> { val acc = a1 as CoroutineContext
                val element = a2 as CoroutineContext.Element
                val key: CoroutineContext.Key<*> = element.key
                val left = acc.minusKey(key)
                if (left === EmptyCoroutineContext) element else {
                    // When an interceptor is found, it goes to c_2 as the first argument, ahead of
                    // the new element and the rest of the context.
                    val interceptor = left[ContinuationInterceptor]
                    if (interceptor == null) c_2(element, left) else {
                        val minusInterceptor = left.minusKey(ContinuationInterceptor)
                        if (minusInterceptor === EmptyCoroutineContext) c_2(interceptor, element)
                        else c_2(interceptor, c_2(element, minusInterceptor))
                    }
                } }
        }
}

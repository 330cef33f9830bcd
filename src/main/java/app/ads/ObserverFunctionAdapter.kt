/*
 * Wraps a ResultCallbackAdapter as a LiveData Observer and hands each changed value to it.
 * Equality compares the wrapped function, so two wrappers around the same adapter count as one
 * observer.
 */
package app.ads

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: ResultCallbackAdapter
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()


}

/*
 * Wraps a function as a LiveData Observer, handing each new value straight to it.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(private val kind: Int, val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
	override fun onChanged(p0: Any?) {
		function.invoke(p0)
	}

	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Equality and hash code follow the wrapped function, so two adapters around the same function
	 * compare equal.
	 */
	override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
	override fun hashCode() = function.hashCode()
}

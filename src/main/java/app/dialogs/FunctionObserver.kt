package app.dialogs

import androidx.lifecycle.Observer
import app.counter.AzanListCallback
import app.premium.InviteLambda
import app.premium.CitiesListCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function reference into an [Observer] so it can be passed
 * to [androidx.lifecycle.LiveData.observe]. Equality and hash code follow the wrapped
 * [function], so wrapping the same reference twice yields equal observers.
 */
internal class FunctionObserver<T> : Observer<T?>, FunctionAdapter {
    /**
     * kind records which constructor ran, so onChanged can cast function back to that exact
     * callback type; 3 is reached through the else branch. (The ad-callback and value-change
     * constructors, which no caller used and whose types exist nowhere, are dropped.)
     */
    private val kind: Int
    private val function: Function1<*, *>

    constructor(function: InviteLambda) {
        this.kind = 1
        this.function = function
    }

    constructor(function: CitiesListCallback) {
        this.kind = 2
        this.function = function
    }

    constructor(function: AzanListCallback) {
        this.kind = 3
        this.function = function
    }

    override fun onChanged(value: T?) {
        when (kind) {
            1 -> (function as InviteLambda).invoke(value)
            2 -> (function as CitiesListCallback).invoke(value)
            else -> (function as AzanListCallback).invoke(value)
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so two
     * wrappers of the same callback match when LiveData looks up an observer to remove.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    /**
     * Hash follows the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}

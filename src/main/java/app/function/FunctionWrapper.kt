/*
 * Adapts a PermissionSheetCallback to FunctionAdapter, so two wrappers are equal and hash alike
 * exactly when their wrapped callbacks are equal.
 */
package app.function

import app.home.PermissionSheetCallback
import kotlin.jvm.internal.FunctionAdapter

class FunctionWrapper(val function: PermissionSheetCallback) : FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        return if (other is FunctionWrapper)
            function == other.function
        else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

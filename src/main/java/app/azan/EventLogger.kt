/*
 * Companion-only holder for shared logging fields and a fire-and-forget event call that hands each
 * event to a coroutine on the IO dispatcher.
 */
package app.azan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class EventLogger {

    companion object {
        @JvmField var enabled : Boolean = false
        @JvmField val pendingEvents: ArrayList<Pair<String, String?>> = ArrayList()

        fun logEvent(
            eventName: String,
            eventKeyValue: String?,
        ) {
            // A new scope is built on every call and its job is dropped, so the caller never waits
            // for, cancels or sees failures of the logging work.
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(Dispatchers.IO).launch(
                block = FavoriteLogCoroutine(eventName, eventKeyValue, null) as suspend CoroutineScope.() -> Unit
            )
        }

        /** [logEvent] under the name some screens call it by. */
        fun log(eventName: String, eventKeyValue: String?) = logEvent(eventName, eventKeyValue)
    }
}

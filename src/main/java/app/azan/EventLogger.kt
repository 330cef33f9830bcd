package app.azan

import x9.H_2
import x9.T_2

abstract class EventLogger {

    companion object {
        var enabled : Boolean = false
        /**
         * Pairs of event name and optional key value.
         */
        val pendingEvents: ArrayList<Pair<String, String?>> = ArrayList()

        fun logEvent(
            eventName: String,
            eventKeyValue: String?,
        ) {
            // Returns immediately; the event is handed to FavoriteLogCoroutine on a launched
            // coroutine.
            H_2.p(
                H_2.b(T_2.b),
                null,
                FavoriteLogCoroutine(eventName, eventKeyValue, null),
                3
            )
        }
    }
}

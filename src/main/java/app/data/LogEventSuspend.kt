package app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Logs an event on a launched coroutine: DownloadQueue has no such method, so this launches
 * LogFirebaseEvent, the body it ran, on the IO dispatcher.
 */
@Suppress("UNCHECKED_CAST")
fun DownloadQueue.logEventSuspend(key: String, value: String?) {
    CoroutineScope(Dispatchers.IO).launch(block = LogFirebaseEvent(this, key, value, null) as suspend CoroutineScope.() -> Unit)
}

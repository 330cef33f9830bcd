package app.connectivity

import android.content.Context
import app.data.NetworkMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** True when the device has a usable network right now. */
fun Context.isAvailable(): Boolean = NetworkMonitor(this).isConnected()

/**
 * Checks the connection (callers run this off the main thread) and hands the result to
 * [callback] on the main thread, where it may touch views or show a toast.
 */
suspend fun Context.checkInternet(callback: (Boolean) -> Unit) {
    val connected = isAvailable()
    withContext(Dispatchers.Main) {
        callback(connected)
    }
}

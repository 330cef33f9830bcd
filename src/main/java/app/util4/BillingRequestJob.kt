/*
 * Checks for an active cellular, Wi-Fi or Ethernet network and, if one exists, runs one system
 * ping to test real reachability. It then reports the result through the callback on the main
 * dispatcher. The ping blocks the calling thread until the process exits. Every path returns the
 * Job launched to deliver the callback.
 */
package app.util4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun billingRequest(scope: CoroutineScope, activity: Context, callback: (Boolean) -> Unit): Any {
    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    try {
        val network = connectivityManager.getActiveNetwork()
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        if (networkCapabilities != null) {
            // The first matching transport is logged; a network with only other transports, such
            // as VPN or Bluetooth, counts as having no connection.
            val hasTransport = if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                true
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                true
            } else {
                false
            }
            if (hasTransport) {
                // Network is available, perform ping to check connectivity
                val startTime = System.currentTimeMillis()
                val process = Runtime.getRuntime().exec("ping -c 1 google.com")
                val isReachable = try {
                    // Exit code 0 means the single ping got a reply.
                    process.waitFor() == 0
                } finally {
                    // The finally block closes all three process streams and destroys the process
                    // even if waitFor throws.
                    process.inputStream.close()
                    process.errorStream.close()
                    process.outputStream.close()
                    process.destroy()
                }
                Log.d("checknetwork", "pingtime: " + (System.currentTimeMillis() - startTime) + " = " + isReachable)
                return@billingRequest scope.launch(Dispatchers.Main) { callback(isReachable) }
            }
        }
        // No network connection
        return@billingRequest scope.launch(Dispatchers.Main) { callback(false) }
    } catch (e: Exception) {
        e.printStackTrace()
        // Failures such as exec being unable to start the process or waitFor being interrupted
        // also report false.
        return@billingRequest scope.launch(Dispatchers.Main) { callback(false) }
    }
}

/*
 * Pushes Boolean connectivity updates into a ProducerScope, so the caller must supply a producer
 * scope, such as one from callbackFlow. It first sends the monitor's isConnected(). It then
 * registers a callback for internet-capable networks, which sends true or false as networks appear
 * or drop. Next it sends a fresh check of the active network. It then suspends until the channel
 * closes, and only after that does it unregister the callback.
 */
package app.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NetworkStatusCollector(private val repository: NetworkMonitor) {
    suspend fun collect(emitNetworkStatus: ProducerScope<Boolean>) {
        val context = repository.context
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Emit the initial network status
        emitNetworkStatus.trySend(repository.isConnected())

        // Register callback to listen for network changes
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend never suspends, so the callback thread can call it. A value that the
                // channel cannot take is dropped.
                emitNetworkStatus.trySend(true)
            }

            override fun onLost(network: Network) {
                emitNetworkStatus.trySend(false)
            }
        }

        // Register the network request
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )

        // Check the current active network properly
        val activeNetwork = connectivityManager.activeNetwork
        // If there is no active network, or it has no capabilities, the result is false. So false
        // is sent even if isConnected() sent true a moment earlier.
        val isConnected = activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } ?: false
        emitNetworkStatus.trySend(isConnected)

        // Ensure cleanup when the flow is cancelled
        emitNetworkStatus.awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}

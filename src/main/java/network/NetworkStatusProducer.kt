package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.data.NetworkMonitor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

/**
 * Whether the device is online, as a flow: the current state first, then the state again each
 * time the default network comes or goes. The system callback is removed when collection stops.
 */
class NetworkStatusProducer(private val networkRepository: NetworkMonitor) : Flow<Boolean> {

    private val flow = callbackFlow {
        val connectivityManager =
            networkRepository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(networkRepository.isConnected())
            }

            override fun onLost(network: Network) {
                trySend(networkRepository.isConnected())
            }
        }
        trySend(networkRepository.isConnected())
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(collector)
}

/*
 * Produces internet availability for DonationViewModel: registers a label 0 NetworkChangeListener
 * for networks with capability 12, sends one starting value from the active network, then waits
 * until the producer closes and unregisters the callback.
 */
package app.prayer.settings

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.util.Log
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NetworkStateFlowCollector(
    val viewModel: DonationViewModel
) : suspend (ProducerScope<Boolean>) -> Unit {

    override suspend fun invoke(isInternetAvailableState: ProducerScope<Boolean>) {
        val connectivityManager = viewModel.context.getSystemService("connectivity") as ConnectivityManager
        val networkCallback = NetworkChangeListener(isInternetAvailableState, 0)
        val networkRequest = NetworkRequest.Builder()
            .addCapability(12)
            .build()
        // Registered before the starting check, so changes from here on also reach the channel; a
        // callback value can arrive ahead of the starting value.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        val applicationContext = viewModel.context
        var isConnected = false

        if (applicationContext != null) {
            // This inner connectivityManager only lives in the if block; the cleanup uses the one
            // from the start, which holds the callback.
            val connectivityManager = applicationContext.getSystemService("connectivity") as ConnectivityManager
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            // No active network, no capabilities, or a transport other than the three checked
            // leaves isConnected false.
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(0)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    isConnected = true
                } else if (networkCapabilities.hasTransport(1)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    isConnected = true
                } else if (networkCapabilities.hasTransport(3)) {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    isConnected = true
                }
            }
        }

        val isInternetAvailable = isConnected
        isInternetAvailableState.trySend(isInternetAvailable)

        // Unregisters the network callback once the flow is closed
        val activityCallback = UnregisterNetworkCallback(connectivityManager, networkCallback)
        isInternetAvailableState.awaitClose { activityCallback.invoke() }
    }
}

/*
 * Forwards connectivity callbacks into a producer's channel as true or false, using trySend so a
 * callback never suspends. With label 0 each capability change sends whether the network has
 * capability 12; other labels leave capability changes to the base class. Available always sends
 * true and lost always sends false, whatever the label.
 */
package app.prayer.settings

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope

class NetworkChangeListener(
    @JvmField
    val isInternetAvailableState: ProducerScope<Boolean>,
    @JvmField
    val label: Int
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (this.label) {
            0 -> isInternetAvailableState.trySend(true)
            else -> isInternetAvailableState.trySend(true)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        when (this.label) {
            0 -> isInternetAvailableState.trySend(networkCapabilities.hasCapability(12))
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onLost(network: Network) {
        when (this.label) {
            0 -> {
                isInternetAvailableState.trySend(false)
            }
            else -> {
                isInternetAvailableState.trySend(false)
            }
        }
    }
}

/*
 * Forwards ConnectivityManager network events to one owner chosen by kind, casting target to that
 * owner's type, so a target of another type throws ClassCastException. Kind 0 starts restored or
 * lost actions for an OnDemandViewModel download, and kind 1 tells a ConnectionObserver's listener
 * a connection is available. Kind 2 passes true or false to g_2.b, kind 3 posts a
 * ConnectivityChangeRunnable to the UI thread, and kind 4 makes a NetworkStateTracker re-read the
 * active network. Events a kind does not handle go to the empty base methods.
 */
package app.billing3

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.viewModelScope
import connection.ConnectionObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logger.Logger
import networkstate.NetworkStateTracker
import networkstate.NetworkStateTracking
import runnables.ConnectivityChangeRunnable
import threading.UiThreadUtils

// kind selects which owner in target this callback reports to
class NetworkStateCallback(
    private val target: Any,
    private val kind: Int
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                val h = target as OnDemandViewModel
                // This acts only while a module is downloading and stateData.d() equals
                // REQUIRE_INTERNET. The action then runs on the main dispatcher in viewModelScope.
                if (h.downloadingModule != null && h.stateData.d() == DownloadState.REQUIRE_INTERNET)
                    h.viewModelScope.launch(Dispatchers.Main) { ConnectionRestoredAction(h) }
            }
            1 -> {
                val m: ConnectionObserver = target as ConnectionObserver
                val m1 = m.listener
                m1.onConnectionAvailable()
            }
            2 -> {
                val s: com.google.firebase.firestore.remote.g_2 =
                    target as com.google.firebase.firestore.remote.g_2
                s.b(true)
            }

            3 -> {

                // The runnable gets 2, this callback and true; onLost posts the same with false,
                // and the handler runs them in posting order.
                val runnable = ConnectivityChangeRunnable(2, this, true)
                UiThreadUtils.getUiThreadHandler().post(runnable)
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                val h: OnDemandViewModel = target as OnDemandViewModel
                // Unlike onAvailable, this does not check the state: any download in progress
                // triggers the lost action.
                if (h.downloadingModule != null)
                    h.viewModelScope.launch(Dispatchers.Main) { ConnectionLostAction(h) }
            }

            2 -> {
                val s: com.google.firebase.firestore.remote.g_2 =
                    target as com.google.firebase.firestore.remote.g_2
                s.b(false)
            }

            3 -> {
                val runnable = ConnectivityChangeRunnable(2, this, false)
                UiThreadUtils.getUiThreadHandler().post(runnable)
            }

            4 -> {
                Logger.get().debug(
                    NetworkStateTracking.TAG,
                    "Network connection lost"
                )
                val tracker = target as NetworkStateTracker
                // The new state is read from connectivityManager and not derived from the lost
                // network argument, which is unused.
                val activeNetwork = NetworkStateTracking.getActiveNetworkState(tracker.connectivityManager)
                tracker.setState(activeNetwork)

            }
            else -> super.onLost(network)

        }
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        when (kind) {
            1 -> {
                // For kind 1, a network that becomes unblocked counts as available; one that
                // becomes blocked reports nothing.
                if (!blocked) {
                    val m = target as ConnectionObserver
                    val m1 = m.listener
                    m1.onConnectionAvailable()
                }
            }

            else -> super.onBlockedStatusChanged(network, blocked)

        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            4 -> {
                Logger.get().debug(
                    NetworkStateTracking.TAG,
                    "Network capabilities changed: $capabilities"
                )
                val g = target as NetworkStateTracker
                val activeNetwork = NetworkStateTracking.getActiveNetworkState(g.connectivityManager)
                // This is the same refresh as in onLost, so kind 4 follows both losses and
                // capability changes.
                g.setState(activeNetwork)
            }

            else -> super.onCapabilitiesChanged(network, capabilities)

        }
    }
}

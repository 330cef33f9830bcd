// The OnDemandViewModel role of app/billing3/NetworkStateCallback (kind 0), on its own.
// Its other kinds hold library internals (Firestore, WorkManager) and stay there. The kind-0 branch
// launched ConnectionRestoredAction / ConnectionLostAction, which exist nowhere in the tree; here
// they are the view model's own calls: a restored connection restarts the pending download, a
// lost one marks it as waiting for internet.
package app.billing3

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ModuleNetworkCallback(private val viewModel: OnDemandViewModel) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        val h = viewModel
        if (h.currentModule != null && h.stateData.value == DownloadState.REQUIRE_INTERNET)
            h.viewModelScope.launch(Dispatchers.Main) { h.currentModule?.let { h.startDownload(it) } }
    }

    override fun onLost(network: Network) {
        val h = viewModel
        if (h.currentModule != null)
            h.viewModelScope.launch(Dispatchers.Main) { h.stateData.value = DownloadState.REQUIRE_INTERNET }
    }
}

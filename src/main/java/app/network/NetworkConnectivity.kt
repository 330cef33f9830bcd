package app.network

import app.data.NetworkMonitor
import app.data.NetworkStatusCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Emits whether the device is online, each time that changes. */
class NetworkConnectivity(private val networkMonitor: NetworkMonitor) {
    operator fun invoke(): Flow<Boolean> =
        callbackFlow<Boolean> { NetworkStatusCollector(networkMonitor).collect(this) }.distinctUntilChanged()
}

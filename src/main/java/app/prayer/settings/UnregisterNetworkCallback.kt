// The network-callback unregistering role of ActivityCallback (label 0), on its own.
package app.prayer.settings

import android.net.ConnectivityManager

/**
 * Unregisters [target] from its ConnectivityManager [owner].
 */
class UnregisterNetworkCallback(
    @JvmField
    val owner: ConnectivityManager,
    @JvmField
    val target: NetworkChangeListener
) : Function0<Any?> {

    override fun invoke(): Any? {
        owner.unregisterNetworkCallback(target)
        return Unit
    }
}

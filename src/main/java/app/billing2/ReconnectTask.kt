package app.billing2

import app.billing.BillingConnectionListener

/** The reconnect role of ActionRunnable (kind 0), on its own. */
class ReconnectTask(val target: BillingClientWrapper) : Runnable {
    override fun run() {
        target.let {
            // Caps reconnection at five attempts; the counter rises only after startConnection
            // is called, so with attempts at 0 this branch starts at most five connections
            // before giving up.
            if (it.reconnectAttempts < 5) {
                it.billingClient.startConnection(BillingConnectionListener(it))
                it.reconnectAttempts++
            }
        }
    }
}

/*
 * Adapts platform TLS sockets on API 29 and later. It reports ALPN support on Dalvik at SDK 29 or
 * higher, reads the negotiated protocol and writes the offered protocols into the socket's
 * parameters.
 */
package app.tls.socket

import analytics.tasks.ServiceAdapter
import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import compat.SocketCompat
import java.io.IOException
import javax.net.ssl.SSLSocket

class Api29SocketAdapter : ProtocolSocketAdapter {

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

    override fun supportsAlpn(): Boolean = ServiceAdapter.isDalvik() && Build.VERSION.SDK_INT >= 29

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val alpnProtocol = sslSocket.applicationProtocol
        // An empty protocol string is reported as null, the same as no value.
        return if (alpnProtocol.isNullOrEmpty()) {
            null
        } else {
            alpnProtocol
        }
    }

    @SuppressLint("NewApi")
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        try {
            SocketCompat.prepareSocket(sslSocket)

            with(sslSocket.sslParameters) {
                applicationProtocols = ServiceAdapter.toProtocolList(protocols).toTypedArray()
                sslSocket.sslParameters = this
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the platform is rethrown as IOException with the
            // cause kept.
            throw IOException("Android internal error", e)
        }
    }
}

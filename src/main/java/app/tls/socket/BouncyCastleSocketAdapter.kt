/*
 * Reads the negotiated ALPN protocol from Bouncy Castle JSSE sockets and sets offered protocols
 * through BCSSLSocket parameters. The companion holds one shared factory.
 */
package app.tls.socket

import analytics.tasks.ServiceAdapter
import app.ui.indicator.BuildFlags
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : ProtocolSocketAdapter {
    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = false

    override fun supportsAlpn(): Boolean = BuildFlags.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Casts without checking, so a socket that is not a BCSSLSocket throws ClassCastException;
        // an empty protocol becomes null.
        val alpnProtocol = (sslSocket as BCSSLSocket).applicationProtocol
        return if (alpnProtocol.isNullOrEmpty()) null else alpnProtocol
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        if (isSupportedSocket(sslSocket)) {
            (sslSocket as BCSSLSocket).also { socket ->
                val sslParameters = socket.parameters
                sslParameters.setApplicationProtocols(
                    ServiceAdapter.toProtocolList(protocols).toTypedArray()
                )
                socket.parameters = sslParameters
            }
        }
    }

    companion object {
        @JvmField
        val factory: BouncyCastleAdapterFactory = BouncyCastleAdapterFactory()
    }
}

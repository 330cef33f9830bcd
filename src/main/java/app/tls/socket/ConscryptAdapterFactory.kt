/*
 * Accepts a socket only when the Conscrypt flag is set and the socket is a Conscrypt socket, and
 * builds a new adapter on each call.
 */
package app.tls.socket

import app.ui.indicator.ConscryptFlags
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptAdapterFactory : SocketAdapterFactory {
    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean =
        ConscryptFlags.isSupported && Conscrypt.isConscrypt(sslSocket)

    override fun buildSocketAdapter(sslSocket: SSLSocket): ProtocolSocketAdapter {
        return ConscryptSocketAdapter()
    }
}

/*
 * Defers protocol reads and TLS setup to one delegate. The delegate is built lazily from the first
 * socket that the factory supports.
 */
package app.tls.socket

import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
    val socketAdapterFactory: SocketAdapterFactory
) : ProtocolSocketAdapter {
    var delegate: ProtocolSocketAdapter? = null

    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.isSupportedSocket(sslSocket)
    }

    override fun supportsAlpn(): Boolean = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return getOrInitDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        getOrInitDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    /**
     * Synchronized so concurrent callers build at most one delegate. Once set, the delegate is
     * returned for any later socket without checking support again. Before that, an unsupported
     * socket gets null, so getSelectedProtocol returns null and configureTls does nothing.
     */
    @Synchronized
    fun getOrInitDelegate(socket: SSLSocket): ProtocolSocketAdapter? {
        return if (delegate == null && socketAdapterFactory.isSupportedSocket(socket)) {
            socketAdapterFactory.buildSocketAdapter(socket).also {
                delegate = it
            }
        } else {
            delegate
        }
    }
}

/*
 * Reports no socket as supported, but returns a new BouncyCastleSocketAdapter whenever asked to
 * build one.
 */
package app.tls.socket

import javax.net.ssl.SSLSocket

class BouncyCastleAdapterFactory : SocketAdapterFactory {
    override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = false

    override fun buildSocketAdapter(sslSocket: SSLSocket): ProtocolSocketAdapter {
        return BouncyCastleSocketAdapter()
    }
}

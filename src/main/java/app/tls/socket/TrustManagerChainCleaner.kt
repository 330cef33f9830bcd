/*
 * Checks a server chain for a host with X509TrustManagerExtensions and returns the chain produced
 * by that check. Two instances are equal only when they wrap the very same trust manager.
 */
package app.tls.socket

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class TrustManagerChainCleaner(
    val trustManager: X509TrustManager,
    val x509TrustManagerExtensions: X509TrustManagerExtensions
) : com.bumptech.glide.f_2() {
    override fun equals(other: Any?): Boolean {
        return (other is TrustManagerChainCleaner && other.trustManager === trustManager)
    }

    /**
     * The identity hash matches the identity comparison in equals.
     */
    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }

    override fun i(hostname: String, chain: List<Certificate>): List<Certificate> {
        try {
            @Suppress("UNCHECKED_CAST")
            val serverCertificates = (chain as List<X509Certificate>).toTypedArray()
            // Passes the "RSA" auth type and the hostname with the chain; the returned list
            // replaces the one given.
            return x509TrustManagerExtensions.checkServerTrusted(
                serverCertificates,
                "RSA",
                hostname
            )
        } catch (ce: CertificateException) {
            // A failed check surfaces as SSLPeerUnverifiedException, with the original exception
            // as its cause.
            val sslPeerUnverifiedException = SSLPeerUnverifiedException(ce.message)
            sslPeerUnverifiedException.initCause(ce)
            throw sslPeerUnverifiedException
        }
    }
}

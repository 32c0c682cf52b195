/*
 * Prepares a connection for ordinary TLS: it applies the base timeouts, then builds a new
 * SSLContext on every call, trusting the platform's default certificates, and sets that context's
 * socket factory on the connection.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Конфигуратор для использования обычного TLS
 * */
class HttpsClientSSLDefaultConfigurator: HttpsClientConnectionConfigurator() {
    @Throws(KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class)
    override fun configure(connection: HttpsURLConnection) {
        super.configure(connection)
        val trustManagerFactory = TrustManagerFactory.getInstance("PKIX")
        // A null KeyStore makes the factory load the default system trust store, so server
        // certificates are checked against it.
        trustManagerFactory.init(null as KeyStore?)

        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered, and a null SecureRandom selects
        // the default source.
        sslContext.init(null, trustManagerFactory.trustManagers, null)
        connection.sslSocketFactory = sslContext.socketFactory
    }

    companion object
}

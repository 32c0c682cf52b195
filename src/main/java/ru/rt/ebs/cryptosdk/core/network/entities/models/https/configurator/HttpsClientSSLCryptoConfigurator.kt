/*
 * Prepares a connection for TLS with GOST by keeping the base timeouts and then replacing its SSL
 * socket factory with the one taken from the provider that ITLSFactory returns.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException

import javax.net.ssl.HttpsURLConnection

import ru.rt.ebs.cryptosdk.core.security.entities.models.ITLSFactory

/**
 * Конфигуратор для использования TLS с ГОСТ
 * */
class HttpsClientSSLCryptoConfigurator(
    private val tlsFactory: ITLSFactory
): HttpsClientConnectionConfigurator() {
    @Throws(KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class)
    override fun configure(connection: HttpsURLConnection) {
        // Runs first so the inherited timeouts are set before the socket factory is swapped.
        super.configure(connection)
        connection.sslSocketFactory = tlsFactory.getOrCreateGostTLSProvider().sslSocketFactory
    }

}

/*
 * Base connection configurator that only sets timeouts; the GOST and default SSL configurators
 * extend it and call super.configure before installing their own socket factory.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException

import javax.net.ssl.HttpsURLConnection

open class HttpsClientConnectionConfigurator: IHttpsClientSSLConfigurator {
    @Throws(KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class)
    override fun configure(connection: HttpsURLConnection) {
        // Values are in milliseconds: 30000 allows 30 seconds to connect and 120000 allows two
        // minutes to read.
        connection.connectTimeout = 30000
        connection.readTimeout = 120000
    }
}

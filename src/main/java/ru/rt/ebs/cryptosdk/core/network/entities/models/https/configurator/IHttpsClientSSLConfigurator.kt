/*
 * Contract for setting up an HttpsURLConnection before use; the shown implementations set timeouts
 * and an SSL socket factory, and may fail with key or keystore errors.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException

import javax.net.ssl.HttpsURLConnection

/**
 * Интерфейс конфигуратора ssl соединения
 * */
interface IHttpsClientSSLConfigurator {
    @Throws(KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class)
    fun configure(connection: HttpsURLConnection)
}

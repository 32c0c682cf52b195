/*
 * Declares a factory that keeps a URI registered under each ApiLabel, can unregister it, and
 * returns an IHttpsClient for a label.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models.https.client

import java.net.URI

import ru.rt.ebs.cryptosdk.core.network.entities.models.ApiLabel

/**
 * Фабрика HTTPS клиентов
 * */
interface IHttpsClientFactory {

    fun addApi(apiLabel: ApiLabel, uri: URI)

    fun removeApi(apiLabel: ApiLabel)

    fun getClient(apiLabel: ApiLabel): IHttpsClient
}

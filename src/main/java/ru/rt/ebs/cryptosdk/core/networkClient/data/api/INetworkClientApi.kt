/*
 * Contract for sending one NetworkClientRequest and getting back its NetworkClientResponse without
 * suspending.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.data.api

import ru.rt.ebs.cryptosdk.core.networkClient.entities.NetworkClientRequest
import ru.rt.ebs.cryptosdk.core.networkClient.entities.NetworkClientResponse

interface INetworkClientApi {
    fun <T> execute(request: NetworkClientRequest<T>): NetworkClientResponse
}

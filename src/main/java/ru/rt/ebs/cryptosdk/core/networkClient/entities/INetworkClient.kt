package ru.rt.ebs.cryptosdk.core.networkClient.entities

/**
 * HTTPS for the host app, to the hosts it allows only.
 */
interface INetworkClient {
    fun <T> execute(request: NetworkClientRequest<T>): NetworkClientResponse
    fun setAllowedHosts(hosts: Set<String>)
}

/*
 * Checks each request's URL host against an allow-list and only then passes the request to the
 * API. Any other host throws a NetworkException.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.entities

import android.net.Uri
import ru.rt.ebs.cryptosdk.core.network.entities.exceptions.NetworkException
import ru.rt.ebs.cryptosdk.core.networkClient.data.api.INetworkClientApi

/**
 * Класс-Фасад. принимает запросы и разрешает их только для разрешенных хостов
 */
internal class NetworkClient(private val networkClientApi: INetworkClientApi) : INetworkClient {
    /**
     * Empty until setAllowedHosts runs, so every request is rejected before that.
     */
    private var allowedHosts: Set<String> = emptySet()

    override fun <T> execute(request: NetworkClientRequest<T>): NetworkClientResponse {
        val host = Uri.parse(request.url).host
        // Only exact matches pass: with {"api.example.ru"} allowed, a request to "example.ru" or
        // "x.api.example.ru" is rejected.
        return if (host.isNullOrBlank() || host !in allowedHosts)
            throw NetworkException.notAllowedHostNetworkException(host)
        else
            networkClientApi.execute(request)
    }

    override fun setAllowedHosts(hosts: Set<String>) {
        // Replaces the whole set and drops blank entries.
        allowedHosts = hosts.filter { it.isNotBlank() }.toHashSet()
    }
}

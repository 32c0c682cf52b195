package ru.rt.ebs.cryptosdk.core.networkClient.di

import ru.rt.ebs.cryptosdk.core.network.di.INetworkComponent
import ru.rt.ebs.cryptosdk.core.network.entities.models.NetworkClientApiLabel
import ru.rt.ebs.cryptosdk.core.networkClient.entities.INetworkClient

/**
 * Фасад для получения сетевого клиента
 */
internal class NetworkClientComponent(
    private val networkClientModule: INetworkClientModule,
    private val networkComponent: INetworkComponent
) : INetworkClientComponent {
    private var networkClient: INetworkClient? = null

    /**
     * Возвращает сетевой клиент (класс, который стоит перед апишками и проверяет хосты на совпадение)
     */
    override fun getNetworkClient(): INetworkClient {
        // Created on the first call and reused for later calls.
        return networkClient ?: networkClientModule.createNetworkClient(
            networkComponent.httpsClient(NetworkClientApiLabel)
        ).also {
            networkClient = it
        }
    }

    /**
     * The next getNetworkClient builds a fresh client whose allowed hosts start empty, so
     * setAllowedHosts must be called again.
     */
    override fun release() {
        networkClient = null
    }
}

/*
 * Builds one ESIA controller on first request and caches it, passing the module an HTTPS client
 * under the ESIA label, an in-memory key storage named by the config, and the app context. Calling
 * release removes that storage and clears the cache, so the next request builds a new controller.
 */
package ru.rt.ebs.cryptosdk.core.verification.esia.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.network.di.INetworkComponent
import ru.rt.ebs.cryptosdk.core.network.entities.models.EsiaApiLabel
import ru.rt.ebs.cryptosdk.core.storage.di.IStorageComponent
import ru.rt.ebs.cryptosdk.core.verification.esia.controllers.IEsiaController

/**
 * @suppress
 * Реализация компонента для работы с ESIA.
 *
 * Предоставляет доступ к контроллеру для выполнения операций с
 * ESIA. Управляет созданием и жизненным циклом контроллера.
 *
 */
internal class EsiaComponent(
    private val esiaModule: IEsiaModule,
    private val networkComponent: INetworkComponent,
    private val storageComponent: IStorageComponent,
    private val commonComponent: ICommonComponent,
    private val config: ICoreConfig
) : IEsiaComponent {

    /**
     * Null until the first getEsiaController call, and again after release.
     */
    private var esiaController: IEsiaController? = null

    override fun getEsiaController(): IEsiaController {
        // Later calls return the stored instance without calling the module again.
        return esiaController ?: esiaModule.createEsiaController(
            client = networkComponent.httpsClient(EsiaApiLabel),
            keyStorage = storageComponent.memoryKeyStorage(config.esiaStorageName),
            context = commonComponent.getContext()
        ).also { esiaController = it }
    }

    override fun release() {
        storageComponent.removeStorage(config.esiaStorageName)
        // Clearing the cache after removing the storage means the next getEsiaController asks
        // storageComponent for the storage again instead of reusing a controller tied to the
        // removed one.
        esiaController = null
    }
}

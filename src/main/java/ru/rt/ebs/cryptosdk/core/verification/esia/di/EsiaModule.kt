package ru.rt.ebs.cryptosdk.core.verification.esia.di

import android.content.Context
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.verification.esia.controllers.EsiaController
import ru.rt.ebs.cryptosdk.core.verification.esia.controllers.IEsiaController
import ru.rt.ebs.cryptosdk.core.verification.esia.data.EsiaRepository
import ru.rt.ebs.cryptosdk.core.verification.esia.data.api.EsiaApi

/**
 * @suppress
 * Реализация модуля, отвечающего за создание контроллера для работы с ESIA.
 *
 * Предоставляет метод создания контроллера, который обеспечивает
 * взаимодействие с ESIA во время верификации пользователя
 *
 */
internal class EsiaModule : IEsiaModule {

    /**
     * Создает контроллер для работы с ESIA.
     *
     * @param client HTTPS клиент для выполнения запросов
     * @param keyStorage хранилище ключей
     * @param context контекст приложения
     * @return контроллер для работы с ESIA
     */
    override fun createEsiaController(
        client: IHttpsClient,
        keyStorage: IKeyStorage,
        context: Context
    ): IEsiaController {
        // Every call builds a separate api, repository and controller, with nothing shared between
        // calls. Caching is left to EsiaComponent.
        val esiaApi = EsiaApi(client)
        // The repository is the only holder of both the api and the key storage.
        val esiaRepository = EsiaRepository(esiaApi, keyStorage)
        // The controller gets only the repository.
        return EsiaController(esiaRepository)
    }
}

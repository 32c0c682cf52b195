package ru.rt.ebs.cryptosdk.core.verification.esia.di

import android.content.Context
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.verification.esia.controllers.IEsiaController

/**
 * @suppress
 * Интерфейс модуля, отвечающего за создание контроллера для работы с ESIA.
 *
 * Предоставляет метод создания контроллера, который обеспечивает
 * взаимодействие с ESIA во время верификации пользователя
 *
 */
public interface IEsiaModule {

    /**
     * Создает контроллер для работы с ESIA.
     *
     * @param client HTTPS клиент для выполнения запросов
     * @param keyStorage хранилище ключей
     * @param context контекст приложения
     * @return контроллер для работы с ESIA
     */
    public fun createEsiaController(
        client: IHttpsClient,
        keyStorage: IKeyStorage,
        context: Context
    ): IEsiaController

}

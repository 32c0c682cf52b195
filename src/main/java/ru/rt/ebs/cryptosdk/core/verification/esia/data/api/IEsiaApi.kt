package ru.rt.ebs.cryptosdk.core.verification.esia.data.api

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse

/**
 * @suppress
 * Интерфейс для работы с ESIA API.
 *
 * Предоставляет методы для отправки HTTP-запросов к сервису ESIA.
 * Определяет контракт для API-клиента, который выполняет сетевые операции
 * с сервисом электронного правительства.
 *
 */
public interface IEsiaApi {

    /**
     * Обрабатывает HTTPS запрос к ESIA API.
     *
     * Выполняет HTTP-запрос к указанному URL с заданными методом, заголовками и телом.
     * После выполнения запроса возвращает ответ от сервера.
     *
     * @param url URL для выполнения запроса
     * @param method HTTP-метод запроса
     * @param headers заголовки запроса
     * @param body тело запроса (может быть null)
     *
     * @return HTTP-ответ сервера
     */
    public fun processRequest(
        url: String,
        method: HttpsMethod,
        headers: Map<String, String>,
        body: String?
    ): HttpsResponse
}

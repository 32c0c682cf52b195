package ru.rt.ebs.cryptosdk.core.network.entities.models.https.client

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsRequest
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse

/**
 * Интерфейс клиента для выполнения запросов через https протокол.
 *
 * Предоставляет методы для модификации базового источника URL и методы выполнения запроса.
 *
 * [HttpsRequest] содержит в себе все, что необходимо для выполнения запроса.
 *
 */
interface IHttpsClient {

    /** Смена текущего URL источника взаимодействия */
    fun changeBaseUrl(url: String)


    /** Выполнение запроса с приведением ответа к [clazz] */
    suspend fun <R, T: Any> makeRequest(request: HttpsRequest<R>, clazz: Class<T>): T

    /**
     * Выполнение запроса и возвращение полной модели ответа [HttpsResponse]
     * */
    suspend fun <R> makeRequest(request: HttpsRequest<R>): HttpsResponse


    /** Выполнение запроса без приостановки с приведением ответа к [clazz] */
    fun <R, T: Any?> makeRequestNotSuspend(request: HttpsRequest<R>, clazz: Class<T>): T?

    /**
     * Выполнение запроса и возвращение полной модели ответа [HttpsResponse]
     * */
    fun <R> makeRequestNotSuspend(request: HttpsRequest<R>): HttpsResponse


}

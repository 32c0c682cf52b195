package ru.rt.ebs.cryptosdk.core.verification.esia.data.api

import ru.rt.ebs.cryptosdk.core.network.data.api.BaseApi
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsRequest
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsUrl

/**
 * @suppress
 * Реализация API для работы с ESIA.
 *
 * Предоставляет методы для отправки HTTP-запросов к сервису ESIA.
 * Использует переданный HTTP-клиент для выполнения сетевых операций
 * и обрабатывает запросы с указанными методами, заголовками и телом.
 *
 */
internal class EsiaApi(
    client: IHttpsClient
) : BaseApi(client), IEsiaApi {

    /**
     * Обрабатывает HTTPS запрос к ESIA API.
     *
     * Создает и выполняет HTTP-запрос к указанному URL с заданным методом,
     * заголовками и телом. После выполнения запроса возвращает ответ от сервера.
     *
     * @param url URL для запроса к ESIA API
     * @param method HTTP-метод запроса
     * @param headers заголовки запроса
     * @param body тело запроса (может быть null)
     *
     * @return HTTP-ответ сервера
     */
    override fun processRequest(
        url: String,
        method: HttpsMethod,
        headers: Map<String, String>,
        body: String?
    ): HttpsResponse {
        // The URL is wrapped as a full URL and the headers are added as given. setBody is called
        // only when body is non-null, so a null body leaves the builder's own default rather than
        // setting an empty body.
        val request = HttpsRequest.Builder(
            method = method,
            url = HttpsUrl.HttpsFullUrl(url)
        ).addHeaders(headers)
            .also { builder -> body?.let { builder.setBody(it) } }
            .build()
        // The non-suspending client call is used, so processRequest stays an ordinary blocking
        // function, as both interfaces declare it.
        return client.makeRequestNotSuspend(request)
    }
}

package ru.rt.ebs.cryptosdk.core.verification.esia.data

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse

/**
 * @suppress
 * Интерфейс репозитория для работы с ESIA.
 *
 * Предоставляет методы для обработки запросов ESIA
 *
 */
public interface IEsiaRepository {

    /** URL главной страницы ESIA */
    public val homePageUrl: String

    /** JavaScript код для обработки данных форм ESIA */
    public val esiaFormDataJS: String

    /** HashSet URL браузера */
    public val browserUrls: HashSet<String>

    /** HashSet хостов, которые игнорируются */
    public val ignoreHost: HashSet<String>

    /** HashSet хостов с ГОСТ TLS */
    public val gostTlsHosts: HashSet<String>

    /** Regex фильтр для ошибок контента */
    public val errorContentFilters: Regex

    /** Список фильтров ошибок URL */
    public val errorUrlFilters: List<String>

    /** Хост для редиректа после ESIA аутентификации */
    public var esiaRedirectHost: String

    /** URL для редиректа после ESIA аутентификации */
    public var esiaRedirectUrl: String

    /**
     * Обрабатывает HTTPS запрос к ESIA API
     *
     * @param url URL для запроса
     * @param method HTTPS метод запроса
     * @param headers Заголовки запроса
     * @param body Тело запроса (опционально)
     *
     * @return [HttpsResponse] результат запроса
     */
    public fun processRequest(
        url: String,
        method: HttpsMethod,
        headers: Map<String, String>,
        body: String? = null
    ): HttpsResponse
}

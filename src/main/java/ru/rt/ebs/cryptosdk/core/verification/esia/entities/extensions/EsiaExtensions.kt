package ru.rt.ebs.cryptosdk.core.verification.esia.entities.extensions

import android.net.Uri

/**
 * @suppress
 * Расширяет Uri методом для извлечения redirect-URI из параметров запроса.
 */
internal fun Uri?.getEsiaRedirectUri() = this?.getQueryParameter("redirect_uri")

/**
 * @suppress
 * Проверяет, является ли путь URL пустым (только "/").
 */
internal fun Uri.isEmptyPath() = this.path == "/"

/**
 * @suppress
 * Расширяет Uri методом для проверки, что URL не является авторизацией через ESIA.
 */
internal fun Uri?.isNotEsiaAuthUrl() = !this.isEsiaAuthUrl()

/**
 * @suppress
 * Расширяет Uri методом для проверки, является ли URL авторизацией через ESIA.
 *
 * Проверяет наличие всех необходимых параметров для авторизации ESIA:
 * - хост должен заканчиваться на ".gosuslugi.ru" или отсутствовать
 * - client_id должен быть заполнен
 * - client_secret должен быть заполнен
 * - redirect_uri должен быть заполнен
 * - timestamp должен быть заполнен
 * - scope должен быть заполнен
 * - state должен быть заполнен
 * - хост в параметре redirect_uri должен быть заполнен
 */
internal fun Uri?.isEsiaAuthUrl(): Boolean = try {
    // A null host, as in a relative URI, passes. Otherwise the host must end with ".gosuslugi.ru",
    // so "esia.gosuslugi.ru" passes and bare "gosuslugi.ru" fails. Blank parameters count as
    // missing. redirect_uri must also parse to a URI with a host.
    this != null
            && (this.host == null || this.host!!.endsWith(".gosuslugi.ru"))
            && this.getQueryParameter("client_id").isNullOrBlank().not()
            && this.getQueryParameter("client_secret").isNullOrBlank().not()
            && this.getQueryParameter("redirect_uri").isNullOrBlank().not()
            && this.getQueryParameter("timestamp").isNullOrBlank().not()
            && this.getQueryParameter("scope").isNullOrBlank().not()
            && this.getQueryParameter("state").isNullOrBlank().not()
            && Uri.parse(this.getQueryParameter("redirect_uri")).host.isNullOrBlank().not()
} catch (_: Exception) {
    // Any exception, such as getQueryParameter on an opaque URI, yields false. isNotEsiaAuthUrl
    // then returns true.
    false
}

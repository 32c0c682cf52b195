package ru.rt.ebs.cryptosdk.core.verification.esia.entities.extensions

import android.net.Uri
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.exceptions.EsiaVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.models.EsiaCompleteResult
import ru.rt.ebs.cryptosdk.core.verification.esia.entities.models.EsiaErrorResult

/**
 * @suppress
 * Расширяет Uri методом для извлечения успешного результата аутентификации через ESIA.
 */
internal fun Uri.toEsiaCompleteResult(): EsiaCompleteResult? {
    // A missing parameter becomes "", so absent and empty values are treated alike.
    val state = this.getQueryParameter("state").orEmpty()
    val code = this.getQueryParameter("code").orEmpty()
    // Both state and code must be non-empty. Otherwise the result is null.
    return if (state.isNotEmpty() && code.isNotEmpty()) EsiaCompleteResult(
        code,
        state
    ) else null
}

/**
 * @suppress
 * Расширяет Uri методом для извлечения ошибки аутентификации через ESIA.
 */
internal fun Uri.toEsiaErrorResult(): EsiaErrorResult? {
    // getQueryParameter throws on an opaque URI, and nothing here catches it.
    val error = this.getQueryParameter("error").orEmpty()
    val errorDescription = this.getQueryParameter("error_description").orEmpty()
    // Either field is enough to make an error result. The missing one is passed on as "".
    return if (error.isNotEmpty() || errorDescription.isNotEmpty()) EsiaErrorResult(
        error,
        errorDescription
    ) else null
}

/**
 * @suppress
 * Расширяет EsiaErrorResult методом для преобразования в общее исключение SDK.
 */
internal fun EsiaErrorResult.toEsiaVerificationEbsException(): EsiaVerificationEbsException =
    EsiaVerificationEbsException(this.error, this.errorDescription)

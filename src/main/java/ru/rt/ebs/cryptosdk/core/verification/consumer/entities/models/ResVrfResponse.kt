package ru.rt.ebs.cryptosdk.core.verification.consumer.entities.models

import com.google.gson.annotations.SerializedName

/**
 * Ответ на запрос для отправки секрета проверки (ResSecret) приложения потребителя проверки
 */
internal data class ResVrfResponse(
    /**
     * Выданный токен (cookie) для потребителя
     */
    @SerializedName("cookievrf") val cookieVrf: String
)

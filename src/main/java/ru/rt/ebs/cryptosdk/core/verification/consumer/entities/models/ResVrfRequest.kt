package ru.rt.ebs.cryptosdk.core.verification.consumer.entities.models

import com.google.gson.annotations.SerializedName

/**
 * Запрос для отправки секрета проверки (ResSecret) приложения потребителя проверки
 */
internal data class ResVrfRequest(
    /**
     * Токен запроса проверки
     */
    @SerializedName("sid") val sid: String,
    /**
     * Секрет проверки
     */
    @SerializedName("res_secret") val resSecret: String
)

package ru.rt.ebs.cryptosdk.core.verification.consumer.data.api

import ru.rt.ebs.cryptosdk.core.verification.consumer.entities.models.ResVrfRequest
import ru.rt.ebs.cryptosdk.core.verification.consumer.entities.models.ResVrfResponse

/**
 * Методы API домена потребителя
 */
internal interface IConsumerApi {

    /**
     * Отправка секрета проверки (ResSecret)
     * Токен потребителя передается в заголовке Authorization (Bearer)
     */
    suspend fun resVrf(headers: Map<String, String>, body: ResVrfRequest) : ResVrfResponse

    companion object {
        /**
         * Relative path for the resVrf POST; changing it moves the endpoint ConsumerApi calls.
         */
        const val RES_VRF_API = "api/resvrf"
    }
}

package ru.rt.ebs.cryptosdk.core.verification.consumer.data

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token

/**
 * Репозиторий для потребителя проверки
 */
internal interface IConsumerRepository {

    /**
     * Запрос для отправки секрета проверки (ResSecret) для получения cookie
     */
    suspend fun verifyResSecret(consumerToken: Token, sid: Token, resSecret: Token): Token
}

package ru.rt.ebs.cryptosdk.core.verification.consumer.controllers

interface IConsumerController {
    /** Trades the session's res secret for the consumer's cookieVrf. */
    suspend fun verifyResSecret()
}

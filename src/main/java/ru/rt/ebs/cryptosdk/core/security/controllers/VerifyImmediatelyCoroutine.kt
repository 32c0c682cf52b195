package ru.rt.ebs.cryptosdk.core.security.controllers

import kotlinx.coroutines.CoroutineScope

/**
 * Корутина для незамедлительной проверки контрольных сумм.
 *
 * @property controller контроллер безопасности
 */
class VerifyImmediatelyCoroutine constructor(private val controller: SecurityController) :
    suspend (CoroutineScope) -> Unit {

    /**
     * Any exception from verifyImmediately propagates to the coroutine that invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        controller.verifyImmediately()
    }
}

/*
 * Checks the session's resSecret with the consumer repository on the IO dispatcher and stores the
 * returned token as the session's cookieVrf. The consumer API token, sid and resSecret are read
 * from the session controller, so they must be set before this call. Failures surface as
 * ConsumerVerificationEbsException, and resSecret is then removed whether the check passed or not.
 */
package ru.rt.ebs.cryptosdk.core.verification.consumer.controllers

import kotlinx.coroutines.withContext

import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.verification.consumer.data.IConsumerRepository
import ru.rt.ebs.cryptosdk.core.verification.consumer.entities.exceptions.ConsumerVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController

/**
 * Контролер работы с потребителем
 */
internal class ConsumerController(private val repository: IConsumerRepository,
                         private val sessionController: IVerificationSessionController,
                         private val dispatchers: ISdkDispatchers) : IConsumerController {



    /**
     * Метод проверки верификационного идентификатора потребителем
     */
    override suspend fun verifyResSecret() {
        try {
            withContext(dispatchers.io()) {
                val consumerApiToken = sessionController.verificationRequestScheme.consumerApiToken
                val sid = sessionController.verificationRequestScheme.sid
                val token = sessionController.resSecret
                val newToken  = repository.verifyResSecret(consumerApiToken, sid, token)
                // A token equal to the old one means no replacement happened, so cookieVrf keeps
                // its previous value.
                if (newToken == token) {
                    throw ConsumerVerificationEbsException("Successful verification ID replacement error")
                }
                sessionController.cookieVrf = newToken
            }
        } catch (e: Exception) {
            // Also wraps the exception thrown just above, so callers catch a single exception
            // type.
            throw ConsumerVerificationEbsException(e)
        } finally {
            // This runs after both success and failure, so the used secret is cleared either way.
            try {
                sessionController.removeResSecret()
            } catch (e: Exception) {
                throw ConsumerVerificationEbsException(e)
            }
        }
    }
}

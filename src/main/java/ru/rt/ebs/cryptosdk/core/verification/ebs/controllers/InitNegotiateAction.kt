/*
 * Asks the repository to negotiate for the current EBS session, sending signing metadata, and
 * caches the reply in the repository's negotiate field.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.controllers

import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.VerificationsNegotiateRequest

internal class InitNegotiateAction(private val controller: EbsController) {

    suspend fun execute() {
        // NegotiateHandlerBuilder reads this cached field, so execute must finish before that
        // builder runs.
        controller.repository.negotiate = controller.repository.fetchNegotiate(
            sessionId = controller.session.ebsSessionId,
            request = VerificationsNegotiateRequest(
                metadata = controller.signManager.getMetaData()
            )
        )
    }
}

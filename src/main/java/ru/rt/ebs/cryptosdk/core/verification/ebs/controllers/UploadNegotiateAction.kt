/*
 * Uploads the stored negotiate result with signing metadata and stores the returned value as the
 * session's redirect URL.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.controllers

internal class UploadNegotiateAction(private val controller: EbsController) {

    suspend fun execute() {
        // When resultNegotiate is null this throws IllegalStateException before uploading, though
        // getMetaData has already run because arguments evaluate in order.
        controller.session.ebsRedirectUrl = controller.repository.uploadNegotiate(
            sessionId = controller.session.ebsSessionId,
            metaData = controller.signManager.getMetaData(),
            resultNegotiate = controller.repository.resultNegotiate
                ?: throw IllegalStateException("No negotiate result to upload")
        )
    }
}

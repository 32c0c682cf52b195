package ru.rt.ebs.cryptosdk.core.verification.ebs.controllers

internal class UploadNegotiateAction(private val controller: EbsController) {

    suspend fun execute() {
        // Sends repository.resultNegotiate as it stands, so it must be set first. Overwrites
        // ebsRedirectUrl.
        controller.session.ebsRedirectUrl = controller.repository.uploadNegotiate(
            ebsSessionId = controller.session.ebsSessionId,
            metaData = controller.signManager.getMetaData(),
            result = controller.repository.resultNegotiate
        )
    }
}

/*
 * Uploads the photo for the current EBS session with signing metadata and stores the returned
 * value as the session's EBS token.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.controllers

internal class UploadPhotoAction(private val controller: EbsController) {

    suspend fun execute() {
        // Each call replaces any token stored earlier.
        controller.session.ebsToken = controller.repository.uploadPhoto(
            sessionId = controller.session.ebsSessionId,
            metaData = controller.signManager.getMetaData()
        )
    }
}

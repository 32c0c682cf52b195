/*
 * Builds a PhotoHandler pairing the repository's JPEG bio sample with instruction data from the
 * task manager, like NegotiateHandlerBuilder but without negotiate state.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.controllers

import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.BioSampleType
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.PhotoHandler

internal class PhotoHandlerBuilder(private val controller: EbsController) {

    suspend fun build(): PhotoHandler {
        // Both suspend calls run one after the other, and a failure in either propagates out of
        // build.
        return PhotoHandler(
            bioSampleFile = controller.repository.getBioSampleFile(BioSampleType.PHOTO_JPG),
            instructionsHandlerBody = controller.taskManager.fetchInstructionsData()
        )
    }
}

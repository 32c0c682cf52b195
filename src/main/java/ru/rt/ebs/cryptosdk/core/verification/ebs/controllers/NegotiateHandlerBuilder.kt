/*
 * Builds a NegotiateHandler from three sources: the negotiate value cached by InitNegotiateAction,
 * the repository's MP4 video sample and the task manager's instruction data.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.controllers

import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.BioSampleType
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.NegotiateHandler

internal class NegotiateHandlerBuilder(private val controller: EbsController) {

    suspend fun build(): NegotiateHandler {
        // Arguments are evaluated in order, so the sample fetch runs before the instructions
        // fetch; if either throws, no handler is built.
        return NegotiateHandler(
            negotiate = controller.repository.negotiate,
            creationData = controller.repository.getBioSampleFile(BioSampleType.VIDEO_MP4),
            instructions = controller.taskManager.fetchInstructionsData()
        )
    }
}

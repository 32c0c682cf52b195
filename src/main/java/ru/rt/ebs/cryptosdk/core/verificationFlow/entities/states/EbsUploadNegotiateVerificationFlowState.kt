/*
 * Negotiate-upload step of the verification flow: onStart switches the router to the processing
 * screen, then onProcess, a suspend call, performs the upload through the EBS controller.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.IEbsController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

//Загрузка Negotiate

internal class EbsUploadNegotiateVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val ebsController: IEbsController
) : BaseVerificationState(verificationFlow) {

    /**
     * The value passed in is ignored; only navigation happens here.
     */
    override fun onStart(value: Any) {
        router.gotoProcessing()
    }

    override suspend fun onProcess(value: Any?) {
        ebsController.uploadNegotiate()
    }

}

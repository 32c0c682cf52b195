/*
 * A flow state that shows the processing screen and then starts verification on the EBS
 * controller. It then configures the controller's host from the session's location and the request
 * scheme's port settings.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.IEbsController
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class EbsInitVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val ebsController: IEbsController,
    private val verificationFlowSessionController: IVerificationSessionController
) : BaseVerificationState(verificationFlow) {

    override fun onStart(value: Any) {
        router.gotoProcessing()
    }

    override suspend fun onProcess(value: Any?) {
        ebsController.initVerification()
        // This runs only after initVerification has returned without throwing. It passes the
        // session's EBS location and the scheme's ebsPort, along with the scheme's isAppendEbsPort
        // flag, which the controller applies.
        ebsController.initVerificationHost(
            verificationFlowSessionController.ebsLocation,
            verificationFlowSessionController.verificationRequestScheme.ebsPort,
            verificationFlowSessionController.verificationRequestScheme.isAppendEbsPort
        )
    }
}

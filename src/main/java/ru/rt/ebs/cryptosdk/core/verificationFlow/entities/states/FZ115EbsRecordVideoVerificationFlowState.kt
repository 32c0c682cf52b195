/*
 * Video-recording step of the FZ115 flow, exchanging data with the recording screen in both
 * directions. onStart routes to video recording; the screen can obtain a NegotiateHandler through
 * getValue and hand back a Negotiate through onProcess, which stores it in the EBS controller. A
 * failed handler fetch is passed to error and yields an empty Optional, while an unexpected type
 * in either direction throws.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.common.entities.models.Optional
import ru.rt.ebs.cryptosdk.core.common.entities.models.asOptional
import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.IEbsController
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.Negotiate
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.NegotiateHandler
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions.IllegalTypeGetterVerificationFlowEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions.IllegalTypeSetterVerificationFlowEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

//Записи видеоизображения

internal class FZ115EbsRecordVideoVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val ebsInteractor: IEbsController
) : BaseVerificationState(verificationFlow) {

    override fun onStart(value: Any) {
        router.gotoVideoRecording()
    }

    /**
     * Only a Negotiate is accepted; for null or any other type it throws, putting the class name
     * in the exception, or an empty string when the value is null.
     */
    override suspend fun onProcess(value: Any?) {
        if (value is Negotiate)
            ebsInteractor.setResultNegotiate(value)
        else
            throw IllegalTypeSetterVerificationFlowEbsException(this, value?.javaClass?.name.orEmpty())
    }

    override suspend fun <T> getValue(clazz: Class<T>): Optional<T> {
        return when (clazz) {
            NegotiateHandler::class.java -> getNegotiateBioSample() as Optional<T>
            else -> throw IllegalTypeGetterVerificationFlowEbsException(this, clazz.name)
        }
    }

    /**
     * Wraps fetchNegotiateHandler in an Optional; any exception is passed to error, and the method
     * then returns Optional.none instead of rethrowing.
     */
    private suspend fun getNegotiateBioSample(): Optional<NegotiateHandler> {
        return try {
            ebsInteractor.fetchNegotiateHandler().asOptional()
        } catch (e: Exception) {
            error(e)
            Optional.none<NegotiateHandler>()
        }
    }

}

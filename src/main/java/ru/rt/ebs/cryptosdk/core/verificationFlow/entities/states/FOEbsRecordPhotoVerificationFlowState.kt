/*
 * Photo-recording step of the FO flow: onStart sends the user to the photo-recording screen, and
 * the screen pulls its data through getValue. PhotoHandler is the only type getValue serves; it is
 * fetched from the EBS controller, and a failed fetch is passed to error and yields an empty
 * Optional.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.common.entities.models.Optional
import ru.rt.ebs.cryptosdk.core.common.entities.models.asOptional
import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.IEbsController
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.PhotoHandler
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions.IllegalTypeGetterVerificationFlowEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class FOEbsRecordPhotoVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val ebsInteractor: IEbsController
) : BaseVerificationState(verificationFlow) {

    override fun onStart(value: Any) {
        router.gotoPhotoRecording()
    }

    /**
     * Empty because this step takes no input; its data flows out through getValue.
     */
    override suspend fun onProcess(value: Any?) {
    }

    /**
     * The requested class must match exactly; any other class, including a subtype or supertype,
     * throws IllegalTypeGetterVerificationFlowEbsException with that class name.
     */
    override suspend fun <T> getValue(clazz: Class<T>): Optional<T> {
        return when (clazz) {
            PhotoHandler::class.java -> getPhotoHandler() as Optional<T>
            else -> throw IllegalTypeGetterVerificationFlowEbsException(this, clazz.name)
        }
    }

    private suspend fun getPhotoHandler(): Optional<PhotoHandler> {
        return try {
            ebsInteractor.fetchPhotoHandler().asOptional()
        } catch (e: Exception) {
            error(e)
            Optional.none<PhotoHandler>()
        }
    }

}

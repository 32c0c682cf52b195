/*
 * Runs each EBS step on the I/O dispatcher and hands the controller itself to a new action or
 * builder that does the work. initVerification wipes earlier negotiate state, key storage and
 * samples, then makes sure an adapter EBS session exists. initVerificationHost sets the base URL
 * that the EBS client uses.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.controllers

import kotlinx.coroutines.withContext
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.instructions.controllers.IInstructionsController
import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController
import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.exceptions.AdapterEbsException
import ru.rt.ebs.cryptosdk.core.verification.ebs.data.IEbsRepository
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.Negotiate
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.NegotiateHandler
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.PhotoHandler
import java.net.URI

/**
 * The biometric exchange with EBS. The actions read [repository], the device metadata
 * ([signManager]), the instructions ([taskManager]) and the adapter's session ([session]).
 */
internal class EbsController(
    val repository: IEbsRepository,
    val signManager: IMetadataController,
    val taskManager: IInstructionsController,
    val session: IAdapterController,
    private val dispatchers: ISdkDispatchers,
) : IEbsController {
    private suspend fun <T> io(block: suspend () -> T): T = withContext(dispatchers.io()) { block() }

    override suspend fun initVerification() = io {
        repository.clear()
        repository.clearBioSamples()
        // Reuses a stored adapter EBS session, or opens one.
        session.startEbsSession()
    }

    /**
     * Runs on the caller's dispatcher and throws AdapterEbsException when no EBS location was
     * recorded.
     */
    override suspend fun initVerificationHost(ebsLocation: URI?, port: Int, isAppendPort: Boolean) {
        val location = ebsLocation ?: throw AdapterEbsException("No EBS location")
        val host = if (isAppendPort && port != -1 && location.port == -1) {
            URI(location.scheme, location.userInfo, location.host, port, location.path, null, null)
        } else location
        repository.changeBaseUrl(host.toString())
    }

    /**
     * Each call makes a new action or builder from this controller, which reads the public fields
     * above.
     */
    override suspend fun initNegotiate() = io { InitNegotiateAction(this).execute() }

    override suspend fun fetchNegotiateHandler(): NegotiateHandler = io { NegotiateHandlerBuilder(this).build() }

    /**
     * Kept in the repository's memory until clear resets it; this call does not switch dispatcher.
     */
    override suspend fun setResultNegotiate(negotiate: Negotiate) {
        repository.resultNegotiate = negotiate
    }

    override suspend fun uploadNegotiate() = io { UploadNegotiateAction(this).execute() }

    override suspend fun fetchPhotoHandler(): PhotoHandler = io { PhotoHandlerBuilder(this).build() }

    override suspend fun uploadPhoto() = io { UploadPhotoAction(this).execute() }
}

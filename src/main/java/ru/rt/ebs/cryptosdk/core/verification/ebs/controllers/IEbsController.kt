package ru.rt.ebs.cryptosdk.core.verification.ebs.controllers

import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.Negotiate
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.NegotiateHandler
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.PhotoHandler
import java.net.URI

interface IEbsController {
    /** Clears what an earlier exchange left and makes sure an EBS session exists. */
    suspend fun initVerification()

    /** Points the EBS client at [ebsLocation], with [port] added when [isAppendPort] and none is given. */
    suspend fun initVerificationHost(ebsLocation: URI?, port: Int, isAppendPort: Boolean)
    suspend fun initNegotiate()
    suspend fun fetchNegotiateHandler(): NegotiateHandler
    suspend fun setResultNegotiate(negotiate: Negotiate)
    suspend fun uploadNegotiate()
    suspend fun fetchPhotoHandler(): PhotoHandler
    suspend fun uploadPhoto()
}

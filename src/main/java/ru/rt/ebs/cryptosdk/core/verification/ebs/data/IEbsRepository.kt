/*
 * Declares the repository contract for a verification exchange: fetching a negotiate for a
 * session, uploading a negotiate result with metadata, uploading a photo for a token, and reading
 * or clearing bio sample files, with two writable negotiate slots exposed alongside.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.data

import java.io.File

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.metadata.entities.MetaData
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.BioSampleType
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.EbsToken
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.Negotiate
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.VerificationsNegotiateRequest

interface IEbsRepository {

    /**
     * The only non-suspending member, so it can be called outside a coroutine.
     */
    fun changeBaseUrl(url: String)

    suspend fun clear()

    suspend fun fetchNegotiate(sessionId: Token, request: VerificationsNegotiateRequest): Negotiate

    suspend fun uploadNegotiate(sessionId: Token, metaData: MetaData, resultNegotiate: Negotiate): String

    suspend fun clearBioSamples()

    suspend fun uploadPhoto(sessionId: Token, metaData: MetaData): EbsToken

    suspend fun getBioSampleFile(bioSampleType: BioSampleType):  File

    /**
     * Both slots are nullable and writable, so readers must handle null.
     */
    var negotiate: Negotiate?
    var resultNegotiate: Negotiate?

}

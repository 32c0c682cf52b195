/*
 * Wraps the EBS API: one JSON call fetches the liveness task, and two multipart uploads send the
 * video or photo sample for a session. Negotiate state lives in memory and is dropped by clear,
 * which also empties the key storage. Sample files sit in one directory reached through the file
 * manager. The video upload returns the Location header and the photo upload returns a token from
 * a response header. A blank value, or a missing or empty sample file, throws
 * EbsVerificationEbsException.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.data

import com.google.gson.Gson
import org.json.JSONObject
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.metadata.entities.MetaData
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.Network
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.locationHeader
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.verificationTokenHeader
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.MultiPartBodyPart
import ru.rt.ebs.cryptosdk.core.storage.file.IFileManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.verification.ebs.data.api.IEbsApi
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.exceptions.EbsVerificationEbsException
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.BioSampleType
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.EbsToken
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.Negotiate
import ru.rt.ebs.cryptosdk.core.verification.ebs.entities.models.VerificationsNegotiateRequest
import java.io.File

/**
 * EBS calls. Uploads are multipart: "metadata" (JSON), "bio_sample" (the file) and, for video,
 * "negotiate" (the task with the client's durations). Samples are wiped after use.
 */
internal class EbsRepository(
    private val api: IEbsApi,
    private val gson: Gson,
    private val fileManager: IFileManager,
    private val keyStorage: IKeyStorage,
) : IEbsRepository {
    /**
     * The task as fetched and the task returned by the screen; clear resets both.
     */
    override var negotiate: Negotiate? = null
    override var resultNegotiate: Negotiate? = null

    override fun changeBaseUrl(url: String) = api.changeBaseUrl(url)

    override suspend fun clear() {
        negotiate = null
        resultNegotiate = null
        // Removes every entry of this key storage, not only EBS ones, and saves.
        keyStorage.removeAll().save()
    }

    /**
     * Binds the session id to the API's session path segment.
     */
    private fun sessionPath(sessionId: Token) = mapOf(IEbsApi.SESSION_ID_PATH_SEGMENT to sessionId.value)

    override suspend fun fetchNegotiate(sessionId: Token, request: VerificationsNegotiateRequest): Negotiate {
        val json = api.getVerificationsNegotiate(sessionPath(sessionId), mapOf(Network.headerContentTypeJson()), request)
        // The comparator orders by "index", which optInt reads as 0 when it is missing or not a
        // number.
        val sortActions = SortActionsFunction(compareBy { it?.optInt("index") })
        // Each object in liveness_action is passed to sortActions; a missing array or a non-object
        // entry is skipped.
        json.optJSONArray("liveness_action")?.let { steps ->
            for (i in 0 until steps.length()) steps.optJSONObject(i)?.let(sortActions)
        }
        // The returned Negotiate wraps this same JSON object.
        return Negotiate(json)
    }

    /**
     * A JSON part with no file name.
     */
    private fun jsonPart(name: String, json: String) =
        MultiPartBodyPart(name, Network.HEADER_VALUE__CONTENT_TYPE__JSON, json.byteInputStream(), null)

    private fun samplePart(type: BioSampleType): MultiPartBodyPart {
        val file = sampleFile(type)
        // Runs while the parts list is built, so a missing or empty file throws before any request
        // is sent.
        if (!file.exists() || file.length() == 0L) throw EbsVerificationEbsException("No ${type.name} sample recorded")
        return MultiPartBodyPart(BIO_SAMPLE_PART, type.mimeType, file.inputStream(), type.fileName)
    }

    override suspend fun uploadNegotiate(sessionId: Token, metaData: MetaData, resultNegotiate: Negotiate): String {
        // The parts go in this order: metadata, negotiate task, video.
        val response = api.uploadVerifications(
            sessionPath(sessionId), emptyMap(),
            listOf(
                jsonPart(METADATA_PART, gson.toJson(metaData)),
                jsonPart(NEGOTIATE_PART, resultNegotiate.json.toString()),
                samplePart(BioSampleType.VIDEO_MP4)
            )
        )
        // The Location header of the answer is returned; a blank one throws.
        return response.locationHeader.takeIf { it.isNotBlank() }
            ?: throw EbsVerificationEbsException("EBS gave no redirect URL")
    }

    override suspend fun clearBioSamples() {
        // Rewrites each sample file and then deletes it, for both the video and the photo.
        BioSampleType.values().forEach {
            fileManager.rewriteFile(it.fileName, SAMPLES_DIR)
            fileManager.deleteFile(it.fileName, SAMPLES_DIR)
        }
    }

    override suspend fun uploadPhoto(sessionId: Token, metaData: MetaData): EbsToken {
        val response = api.uploadVerifications(
            sessionPath(sessionId), emptyMap(),
            listOf(jsonPart(METADATA_PART, gson.toJson(metaData)), samplePart(BioSampleType.PHOTO_JPG))
        )
        // The token comes from a response header, not from the body.
        val token = response.verificationTokenHeader.takeIf { it.isNotBlank() }
            ?: throw EbsVerificationEbsException("EBS gave no verification token")
        return EbsToken(Token(token))
    }

    /**
     * Looks the file up without creating it, unlike getBioSampleFile.
     */
    private fun sampleFile(type: BioSampleType): File = fileManager.getFile(type.fileName, SAMPLES_DIR)

    /** A new, empty file for the screen to record into. */
    override suspend fun getBioSampleFile(bioSampleType: BioSampleType): File =
        fileManager.getFile(bioSampleType.fileName, SAMPLES_DIR, isCreate = true)

    /**
     * The sample directory name and the part names used in uploads.
     */
    private companion object {
        const val SAMPLES_DIR = "ebs_bio_samples"
        const val METADATA_PART = "metadata"
        const val NEGOTIATE_PART = "negotiate"
        const val BIO_SAMPLE_PART = "bio_sample"
    }
}

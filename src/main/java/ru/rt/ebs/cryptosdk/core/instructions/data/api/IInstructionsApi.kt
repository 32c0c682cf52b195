package ru.rt.ebs.cryptosdk.core.instructions.data.api

import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsMetadata
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse

interface IInstructionsApi {
    /**
     * Request to /api/android/v1/CheckInstructionsStatus
     *
     * @return Instructions metadata.
     */
    suspend fun getInstructionsMetadata(): InstructionsMetadata?

    /**
     * Get instructions file from server by download url.
     *
     * @param url - Download url
     *
     * @return - [HttpsResponse] with instructions file bytes in InputStream.
     */
    suspend fun getInstructionsFile(url: String): HttpsResponse

    companion object {
        /**
         * Relative path without a leading slash, wrapped in HttpsApiUrl. The file download uses a
         * full URL instead.
         */
        const val INSTRUCTIONS_API = "api/android/v1/CheckInstructionsStatus"
    }
}

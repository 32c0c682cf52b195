package ru.rt.ebs.cryptosdk.core.instructions.data

import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsMetadata

/**
 * Contract for the stored instructions file and its metadata. Local metadata and the file live in
 * separate stores, so either one can exist without the other. The remote and download calls go to
 * the server, and the save calls overwrite what is stored locally.
 */
interface IInstructionsRepository {
    /**
     * Fetch instructions data from local storage.
     *
     * @return Instructions data.
     * @throws [InstructionsEbsException] if no file found.
     */
    suspend fun fetchInstructionsData(): String

    /**
     * Fetch instructions metadata from local storage.
     *
     * @return Instructions metadata.
     */
    suspend fun fetchLocalInstructionsMetadata(): InstructionsMetadata?

    /**
     * Fetch instructions metadata from server.
     *
     * @return Instructions metadata.
     */
    suspend fun fetchRemoteInstructionsMetadata(): InstructionsMetadata?

    /**
     * Check that instructions file exists in local storage.
     *
     * @return True if instructions file exists.
     */
    suspend fun fetchInstructionsExists(): Boolean

    /**
     * Download instructions data from server
     *
     * @param url - Instructions URL
     *
     * @return Instructions data bytes.
     */
    suspend fun downloadInstructionsData(url: String): ByteArray

    /**
     * Save instructions data in local storage
     *
     * @param data - Instructions data in bytes
     */
    suspend fun saveInstructionsData(data: ByteArray)

    /**
     * Save instruction metadata in local storage
     */
    suspend fun saveInstructionsMetadata(instructionsMetadata: InstructionsMetadata)
}

/*
 * Serves the stored liveness instructions page and keeps it in step with the server. The server's
 * metadata is compared with the stored metadata, and on a difference or a missing file the page is
 * downloaded, checked and saved. Both methods run on the IO dispatcher.
 */
package ru.rt.ebs.cryptosdk.core.instructions.controllers

import kotlinx.coroutines.withContext
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.instructions.data.IInstructionsRepository
import ru.rt.ebs.cryptosdk.core.instructions.entities.exceptions.InstructionsEbsException
import ru.rt.ebs.cryptosdk.core.instructions.entities.models.IChecksumCalculator

internal class InstructionsController(
    private val repository: IInstructionsRepository,
    private val checksumCalculator: IChecksumCalculator,
    private val dispatchers: ISdkDispatchers,
) : IInstructionsController {
    override suspend fun fetchInstructionsData(): String = withContext(dispatchers.io()) {
        repository.fetchInstructionsData()
    }

    /** A download whose GOST checksum differs from the server's is refused and nothing is stored. */
    override suspend fun updateInstructionsMetadata() = withContext(dispatchers.io()) {
        val remote = repository.fetchRemoteInstructionsMetadata()
            ?: throw InstructionsEbsException(message = "No instructions metadata received")
        val local = repository.fetchLocalInstructionsMetadata()
        // A missing file forces a download even when the metadata matches.
        if (local != remote || !repository.fetchInstructionsExists()) {
            val data = repository.downloadInstructionsData(remote.url)
            val checksum = checksumCalculator.calculateChecksum(data)
            // Case is ignored, so the same digest written in either letter case matches.
            if (!checksum.equals(remote.checksum, ignoreCase = true)) {
                throw InstructionsEbsException(message = "Instructions checksum mismatch")
            }
            // Data is saved before metadata. If saving the data fails, the old metadata stays, and
            // the next update downloads again.
            repository.saveInstructionsData(data)
            repository.saveInstructionsMetadata(remote)
        }
    }
}

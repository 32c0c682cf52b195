/*
 * Stores instructions data in three places and gives one entry point to each. The instructions
 * file lives on disk through the file manager. Its metadata is kept as Gson-encoded data under one
 * fixed key in key storage. Metadata and file bytes come from the server through the instructions
 * API. Every file method takes its file name and folder from the injected config, so they all
 * address the same file.
 */
package ru.rt.ebs.cryptosdk.core.instructions.data

import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.FileOutputStream
import ru.rt.ebs.cryptosdk.core.instructions.data.api.IInstructionsApi
import ru.rt.ebs.cryptosdk.core.instructions.entities.exceptions.InstructionsEbsException
import ru.rt.ebs.cryptosdk.core.instructions.entities.extensions.getInstructionsMetadata
import ru.rt.ebs.cryptosdk.core.instructions.entities.extensions.putInstructionsMetadata
import ru.rt.ebs.cryptosdk.core.instructions.entities.extensions.removeInstructionsMetadata
import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsConfig
import ru.rt.ebs.cryptosdk.core.instructions.entities.models.InstructionsMetadata
import ru.rt.ebs.cryptosdk.core.storage.file.IFileManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage

internal class InstructionsRepository(
    private val instructionsApi: IInstructionsApi,
    private val gson: Gson,
    private val instructionStorage: IKeyStorage,
    private val fileManager: IFileManager,
    private val config: InstructionsConfig
) : IInstructionsRepository {
    /**
     * Reads the whole file as text with Kotlin's default UTF-8 charset. A missing file raises
     * InstructionsEbsException before readText is reached.
     */
    override suspend fun fetchInstructionsData(): String {
        val file = fileManager.getFile(config.instructionsFileName, config.instructionsFolderName)
        if (!file.exists()) {
            throw InstructionsEbsException(message = "No instructions handler found")
        }
        return file.readText()
    }

    override suspend fun fetchLocalInstructionsMetadata(): InstructionsMetadata? {
        return instructionStorage.getInstructionsMetadata(INSTRUCTIONS_METADATA_KEY, gson)
    }

    override suspend fun fetchRemoteInstructionsMetadata(): InstructionsMetadata? {
        return instructionsApi.getInstructionsMetadata()
    }

    /**
     * Looks at the same name and folder as fetchInstructionsData without creating the file, so
     * callers can check for it and avoid that exception.
     */
    override suspend fun fetchInstructionsExists(): Boolean {
        return fileManager.getFile(
            fileName = config.instructionsFileName,
            dirName = config.instructionsFolderName
        ).exists()
    }

    /**
     * Reads the whole response body into memory at once, and the url is handed to the API
     * unchanged.
     */
    override suspend fun downloadInstructionsData(url: String): ByteArray {
        return instructionsApi.getInstructionsFile(url).inputStream.readBytes()
    }

    override suspend fun saveInstructionsData(data: ByteArray) {
        // isCreate = true is only passed here, so reads never create the file as a side effect.
        val file = fileManager.getFile(
            fileName = config.instructionsFileName,
            dirName = config.instructionsFolderName,
            isCreate = true
        )

        // FileOutputStream opens without append, so an existing file is overwritten rather than
        // extended, and use closes both streams even if the copy throws.
        ByteArrayInputStream(data).use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
    }

    /**
     * Removes the old entry under the key before putting the new one, and save() completes the
     * chained edit.
     */
    override suspend fun saveInstructionsMetadata(instructionsMetadata: InstructionsMetadata) {
        instructionStorage
            .removeInstructionsMetadata(INSTRUCTIONS_METADATA_KEY)
            .putInstructionsMetadata(INSTRUCTIONS_METADATA_KEY, instructionsMetadata, gson)
            .save()
    }

    companion object {
        private const val INSTRUCTIONS_METADATA_KEY = "ebs.cryptosdk.core.instructions.metadata"
    }
}

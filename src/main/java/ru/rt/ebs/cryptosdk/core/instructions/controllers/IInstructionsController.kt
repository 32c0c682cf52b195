package ru.rt.ebs.cryptosdk.core.instructions.controllers

interface IInstructionsController {
    /** The liveness instructions page (HTML) kept on the device. */
    suspend fun fetchInstructionsData(): String

    /** Downloads the instructions again when the server has another version or the file is gone. */
    suspend fun updateInstructionsMetadata()
}

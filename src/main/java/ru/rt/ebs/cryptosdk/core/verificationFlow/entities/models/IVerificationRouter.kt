package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models

/**
 * The screens the verification states send the user to.
 */
interface IVerificationRouter {
    fun gotoProcessing()
    fun gotoEsiaAuthorization()
    fun gotoVideoRecording()
    fun gotoPhotoRecording()
    fun gotoSuccessVerification()
    fun gotoFailedVerification()
    fun closeVerification()
}

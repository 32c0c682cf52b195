/*
 * Describes the single verification scheme defined here, FZ_115, as a fixed set of flags: which
 * modalities (face, voice) are used, which liveness checks apply, which web flow is used and which
 * biometric content types are sent.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models

internal enum class VerificationScheme(
    val mnemonic: String,
    val isFaceModality: Boolean,
    val isVoiceModality: Boolean,
    val isLivenessActivCheck: Boolean,
    val isLivenessPassiveCheck: Boolean,
    val isUsingWeb: Boolean,
    val isNotEbsWeb: Boolean,
    val isCurrentWeb: Boolean,
    val isNewPhotoWeb: Boolean,
    val isNewAudioWeb: Boolean,
    val isBsPhotoContentType: Boolean,
    val isBsAudioContentType: Boolean,
    val isBsVideoContentType: Boolean
) {
    /**
     * FZ_115 uses active liveness only and the current web flow, and video is its only biometric
     * content type.
     */
    FZ_115(
        mnemonic = "FZ_115",
        isFaceModality = true,
        isVoiceModality = true,
        isLivenessActivCheck = true,
        isLivenessPassiveCheck = false,
        isUsingWeb = true,
        isNotEbsWeb = false,
        isCurrentWeb = true,
        isNewPhotoWeb = false,
        isNewAudioWeb = false,
        isBsPhotoContentType = false,
        isBsAudioContentType = false,
        isBsVideoContentType = true
    )
}

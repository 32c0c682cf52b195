package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token

/**
 * How a verification ended. Success carries the consumer's cookieVrf (empty for the face flows,
 * which have no consumer check).
 */
sealed class VerificationResult {
    object None : VerificationResult()
    data class Success(val cookieVrf: Token) : VerificationResult()
    object Cancel : VerificationResult()
    data class Error(val error: Exception) : VerificationResult()
}

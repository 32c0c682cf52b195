/*
 * Verification request types, one per kind, each pairing a request scheme with design options.
 */
package ru.rt.ebs.cryptosdk.entities.models

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationRequestScheme

/**
 * Design options default to DefaultDesignOptions, which carries no design.
 */
class FZ115VerificationRequest(
    val verificationRequestScheme: VerificationRequestScheme,
    val designOptions: DesignOptions = DefaultDesignOptions
)

class FaceOnlyVerificationRequest(
    val verificationRequestScheme: VerificationRequestScheme,
    val designOptions: DesignOptions = DefaultDesignOptions
)

class FaceWithPassiveLivenessVerificationRequest(
    val verificationRequestScheme: VerificationRequestScheme,
    val designOptions: DesignOptions = DefaultDesignOptions
)

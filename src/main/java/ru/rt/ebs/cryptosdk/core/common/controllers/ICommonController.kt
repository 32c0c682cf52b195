package ru.rt.ebs.cryptosdk.core.common.controllers

/**
 * Rules that differ with the kind of config (only the production kind exists).
 */
interface ICommonController {
    /** Whether HTTPS goes through the GOST TLS provider. */
    val isUseGost: Boolean

    /** Runs the check of client certificates (self-signed or empty names are refused). */
    fun verifySelfSignCertificates(block: () -> Unit)

    /** Reports a failed integrity check before the failure is thrown on. */
    fun failVerifyIntegrity(e: Exception)
}

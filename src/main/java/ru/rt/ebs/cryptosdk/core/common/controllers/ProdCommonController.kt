/*
 * Fixed production answers: GOST stays on, the certificate check block runs at once on the
 * caller's thread, and an integrity failure is only logged here.
 */
package ru.rt.ebs.cryptosdk.core.common.controllers

import ru.rt.ebs.cryptosdk.core.logging.EbsLogger

/**
 * Production rules: GOST TLS, every certificate check runs.
 */
internal class ProdCommonController : ICommonController {
    override val isUseGost: Boolean = true

    override fun verifySelfSignCertificates(block: () -> Unit) = block()

    override fun failVerifyIntegrity(e: Exception) {
        EbsLogger.error("INTEGRITY", e)
    }
}

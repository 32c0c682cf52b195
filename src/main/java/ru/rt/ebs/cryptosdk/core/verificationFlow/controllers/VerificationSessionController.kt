/*
 * Keeps one verification session in memory and the res secret in the repository, and reports the
 * session's outcome to the callback given at start. initVerification must come first: before it,
 * every session-backed property and each end call throws VerificationFlowEbsException. resSecret
 * reads only the repository and throws whenever no non-empty secret is there. A new session clears
 * any leftover res secret, and the first end fixes the result, clears the secret again and calls
 * the callback.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.controllers

import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.common.entities.models.emptyToken
import ru.rt.ebs.cryptosdk.core.common.entities.models.isEmpty
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorageManager
import ru.rt.ebs.cryptosdk.core.verificationFlow.data.IVerificationSessionRepository
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions.VerificationFlowEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationRequestScheme
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.session.VerificationSession
import java.net.URI

internal class VerificationSessionController(
    private val verificationSessionRepository: IVerificationSessionRepository,
    keyStorageManager: IKeyStorageManager,
    commonController: ICommonController,
) : IVerificationSessionController {
    /**
     * Replaced by each initVerification, so a new call starts over with result None even if the
     * old session had ended.
     */
    private var session: VerificationSession? = null
    private var onResult: ((VerificationResult) -> Unit)? = null

    private val currentSession: VerificationSession
        get() = session ?: throw VerificationFlowEbsException("No verification session")

    override val verificationRequestScheme: VerificationRequestScheme
        get() = currentSession.verificationRequestScheme

    /** Throws when the adapter has handed over no res secret (an empty one is never sent on). */
    override var resSecret: Token
        get() = verificationSessionRepository.getResSecret()?.takeIf { !it.isEmpty }
            ?: throw VerificationFlowEbsException("No res secret in the session")
        set(value) = verificationSessionRepository.setResSecret(value)

    override var cookieVrf: Token
        get() = currentSession.cookieVrf
        set(value) {
            currentSession.cookieVrf = value
        }

    override var ebsLocation: URI?
        get() = currentSession.ebsLocation
        set(value) {
            currentSession.ebsLocation = value
        }

    override fun initVerification(scheme: VerificationRequestScheme, onResult: (VerificationResult) -> Unit) {
        verificationSessionRepository.removeResSecret()
        // cookieVrf starts as the empty token and ebsLocation as null until the flow sets them.
        session = VerificationSession(scheme, VerificationResult.None, emptyToken(), null)
        this.onResult = onResult
    }

    override fun removeResSecret() = verificationSessionRepository.removeResSecret()

    /**
     * Success takes whatever cookieVrf the session holds when it ends, the empty token if nothing
     * set it.
     */
    override fun successVerification() = end(VerificationResult.Success(currentSession.cookieVrf))

    override fun cancelVerification() = end(VerificationResult.Cancel)

    override fun errorVerification(error: Exception) = end(VerificationResult.Error(error))

    /** Hands the result on once; later ends of the same session are ignored. */
    private fun end(result: VerificationResult) {
        val current = currentSession
        // For example, success then cancel: cancel finds Success here and returns, so the callback
        // runs once, with Success.
        if (current.verificationResult != VerificationResult.None) return
        current.verificationResult = result
        // Cleared before the callback, so from the callback on, reading resSecret throws.
        removeResSecret()
        onResult?.invoke(result)
    }
}

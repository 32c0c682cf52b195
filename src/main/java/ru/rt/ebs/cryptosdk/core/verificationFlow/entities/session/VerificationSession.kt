/*
 * Holds the state of one verification session. The request scheme is fixed at construction, while
 * the result, the cookie token and the EBS location can be replaced as the flow moves on. The
 * location may be null.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.session

import java.net.URI
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationSession
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationRequestScheme
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult

internal class VerificationSession(
    override val verificationRequestScheme: VerificationRequestScheme,
    override var verificationResult: VerificationResult,
    override var cookieVrf: Token,
    override var ebsLocation: URI?
) : IVerificationSession

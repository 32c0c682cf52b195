/*
 * One verification's request and outcome, plus the cookieVrf and EBS location gathered on the way.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import java.net.URI

interface IVerificationSession {
    val verificationRequestScheme: VerificationRequestScheme
    var verificationResult: VerificationResult
    var cookieVrf: Token
    var ebsLocation: URI?
}

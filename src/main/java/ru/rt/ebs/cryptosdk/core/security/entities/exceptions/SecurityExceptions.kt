/*
 * Security errors with codes EBS_SDK-015, 016 and 017. The cause constructors and
 * BioRngEbsException take the cause's EbsException code, or EBS_SDK-001 for other exceptions.
 */
package ru.rt.ebs.cryptosdk.core.security.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

class VerifySecurityEbsException : EbsException {
    constructor(message: String) : super("EBS_SDK-015", message)
    constructor(cause: Exception) : super(cause)
}

class CertificateSecurityEbsException : EbsException {
    constructor(message: String) : super("EBS_SDK-016", message)
    constructor(cause: Exception) : super(cause)
}

class BioRngEbsException(cause: Exception) : EbsException(cause)

class LicenseSecurityEbsException : EbsException("EBS_SDK-017", "CryptoPro licence is not valid")

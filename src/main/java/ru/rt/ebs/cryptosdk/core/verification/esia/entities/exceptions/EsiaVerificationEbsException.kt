package ru.rt.ebs.cryptosdk.core.verification.esia.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

/** ESIA ended the login with an error ([error], [description] from its redirect). */
open class EsiaVerificationEbsException(val error: String, val description: String) :
    EbsException("EBS_SDK-013", "ESIA error: $error $description")

/** The ESIA page came with a certificate the web view refused. */
class SslErrorEsiaVerificationEbsException(url: String, primaryError: Int) :
    EsiaVerificationEbsException("ssl_error", "SSL error $primaryError on $url")

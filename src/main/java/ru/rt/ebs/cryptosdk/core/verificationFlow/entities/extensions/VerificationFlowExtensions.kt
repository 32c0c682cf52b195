/*
 * Returns true only for an EbsException whose errorCode is one of three listed codes; every other
 * exception gives false.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.extensions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

internal fun Exception.isEbsVerificationFailed(): Boolean =
    this is EbsException && listOf("EBS-010108", "EBS-010110", "EBS-010107").contains(errorCode)

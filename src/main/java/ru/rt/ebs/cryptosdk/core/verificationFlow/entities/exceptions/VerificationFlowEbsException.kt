/*
 * Every flow error here carries code EBS_SDK-012 and a free message.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

open class VerificationFlowEbsException(message: String) : EbsException("EBS_SDK-012", message)

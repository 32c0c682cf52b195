/*
 * Instructions failures, all under code EBS_SDK-004 with their own message.
 */
package ru.rt.ebs.cryptosdk.core.instructions.entities.exceptions

import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

internal class InstructionsEbsException(message: String) : EbsException("EBS_SDK-004", message)

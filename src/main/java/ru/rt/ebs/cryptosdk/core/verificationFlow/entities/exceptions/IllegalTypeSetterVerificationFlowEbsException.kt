/*
 * Builds an exception naming the setter type in brackets and the state's runtime Java class name.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationState

class IllegalTypeSetterVerificationFlowEbsException(
    state: IVerificationState,
    type: String = ""
) : VerificationFlowEbsException("Illegal type state setter [$type] for: ${state::class.java.name}")

/*
 * Builds an exception naming the getter type in brackets and the state's runtime Java class name.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationState

class IllegalTypeGetterVerificationFlowEbsException(
    state: IVerificationState,
    type: String = ""
) : VerificationFlowEbsException("Illegal type state getter [$type] for: ${state::class.java.name}")

/*
 * Builds the verification flow controller from the bridge that VerificationFlowComponent passes in
 * when its controller is first needed.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.di

import ru.rt.ebs.cryptosdk.core.di.IVerificationFlowBridge
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationFlowController

internal interface IVerificationFlowModule {

    fun createVerificationFlowController(verificationFlowBridge: IVerificationFlowBridge): IVerificationFlowController
}

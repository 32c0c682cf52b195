/*
 * Assembles the flow controller by nesting its dependencies: the bridge feeds a
 * VerificationStateFactory, which feeds a VerificationFlowFactory, which the controller uses to
 * build each flow. Every call builds a new chain, so VerificationFlowComponent caches the result.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.di

import ru.rt.ebs.cryptosdk.core.di.IVerificationFlowBridge
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.VerificationFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.factory.VerificationFlowFactory
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.factory.VerificationStateFactory

internal class VerificationFlowModule : IVerificationFlowModule {

    override fun createVerificationFlowController(
        verificationFlowBridge: IVerificationFlowBridge
    ): IVerificationFlowController =
        VerificationFlowController(
            VerificationFlowFactory(
                VerificationStateFactory(verificationFlowBridge)
            )
        )
}

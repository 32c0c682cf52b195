/*
 * Component that exposes the flow controller and accepts the router through which verification
 * states move the user between screens.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

interface IVerificationFlowComponent : IComponent {
    val verificationFlowController: IVerificationFlowController
    fun registerVerificationRouter(router: IVerificationRouter)
}

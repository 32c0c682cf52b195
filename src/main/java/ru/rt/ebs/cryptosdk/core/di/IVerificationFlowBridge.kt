/*
 * Single access point for the verification states: the controllers of the core components and the
 * router that shows the screens. The router must be registered before it is read.
 */
package ru.rt.ebs.cryptosdk.core.di

import ru.rt.ebs.cryptosdk.core.initialization.controllers.IInitializationController
import ru.rt.ebs.cryptosdk.core.instructions.controllers.IInstructionsController
import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController
import ru.rt.ebs.cryptosdk.core.security.controllers.ISecurityController
import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController
import ru.rt.ebs.cryptosdk.core.verification.consumer.controllers.IConsumerController
import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.IEbsController
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

/**
 * What the verification states reach: the controllers and the router of the screens.
 */
internal interface IVerificationFlowBridge {
    /**
     * In VerificationFlowBridge, reading this with no router registered throws
     * VerificationFlowEbsException.
     */
    val router: IVerificationRouter
    val verificationSessionController: IVerificationSessionController
    val initializationController: IInitializationController
    val securityController: ISecurityController
    val instructionsController: IInstructionsController
    val adapterController: IAdapterController
    val ebsController: IEbsController
    val consumerController: IConsumerController
    val metadataController: IMetadataController
    /**
     * Holds one router; registering another replaces it.
     */
    fun registerRouter(router: IVerificationRouter)
    fun unregisterRouter()
}

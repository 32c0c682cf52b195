/*
 * Implements the bridge by forwarding each controller property to its component on every read and
 * keeping at most one router. Because nothing but the router is cached here, a component that
 * rebuilds its controller after release hands the new one to the next read.
 */
package ru.rt.ebs.cryptosdk.core.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.initialization.controllers.IInitializationController
import ru.rt.ebs.cryptosdk.core.initialization.di.IInitializationComponent
import ru.rt.ebs.cryptosdk.core.instructions.controllers.IInstructionsController
import ru.rt.ebs.cryptosdk.core.instructions.di.IInstructionsComponent
import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController
import ru.rt.ebs.cryptosdk.core.metadata.di.IMetadataComponent
import ru.rt.ebs.cryptosdk.core.security.controllers.ISecurityController
import ru.rt.ebs.cryptosdk.core.security.di.ISecurityComponent
import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController
import ru.rt.ebs.cryptosdk.core.verification.adapter.di.IAdapterComponent
import ru.rt.ebs.cryptosdk.core.verification.consumer.controllers.IConsumerController
import ru.rt.ebs.cryptosdk.core.verification.consumer.di.IConsumerComponent
import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.IEbsController
import ru.rt.ebs.cryptosdk.core.verification.ebs.di.IEbsComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.IVerificationSessionComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions.VerificationFlowEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class VerificationFlowBridge(
    private val sessionComponent: IVerificationSessionComponent,
    private val initializationComponent: IInitializationComponent,
    private val securityComponent: ISecurityComponent,
    private val instructionsComponent: IInstructionsComponent,
    private val adapterComponent: IAdapterComponent,
    private val ebsComponent: IEbsComponent,
    private val consumerComponent: IConsumerComponent,
    private val metadataComponent: IMetadataComponent,
    private val commonComponent: ICommonComponent,
) : IVerificationFlowBridge {
    /**
     * Null until registerRouter and after unregisterRouter; the router getter turns the null into
     * an exception instead of returning it.
     */
    private var registeredRouter: IVerificationRouter? = null

    /**
     * States that reach the router before registerRouter fail here with a named error rather than
     * with a null.
     */
    override val router: IVerificationRouter
        get() = registeredRouter ?: throw VerificationFlowEbsException("No verification router registered")
    override val verificationSessionController: IVerificationSessionController
        get() = sessionComponent.verificationSessionController
    /**
     * InitializationComponent builds its controller lazily, so the first read here may create it,
     * and a read after that component's release creates a fresh one.
     */
    override val initializationController: IInitializationController
        get() = initializationComponent.initializationController
    override val securityController: ISecurityController
        get() = securityComponent.securityController
    /**
     * The components expose their controllers either as properties or as getter calls; both forms
     * are read anew each time.
     */
    override val instructionsController: IInstructionsController
        get() = instructionsComponent.getInstructionsController()
    override val adapterController: IAdapterController
        get() = adapterComponent.adapterController
    override val ebsController: IEbsController
        get() = ebsComponent.getEbsController()
    override val consumerController: IConsumerController
        get() = consumerComponent.consumerController
    override val metadataController: IMetadataController
        get() = metadataComponent.metadataController

    /**
     * A second registration replaces the first without any notice to it.
     */
    override fun registerRouter(router: IVerificationRouter) {
        registeredRouter = router
    }

    /**
     * From here on every read of router throws VerificationFlowEbsException until a router is
     * registered again.
     */
    override fun unregisterRouter() {
        registeredRouter = null
    }
}

/*
 * Lazily builds and caches the consumer controller, wiring it to the consumer-labelled HTTPS
 * client, the session controller and the SDK dispatchers taken from sibling components. The first
 * read creates the controller, and later reads reuse it until release.
 */
package ru.rt.ebs.cryptosdk.core.verification.consumer.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.network.di.INetworkComponent
import ru.rt.ebs.cryptosdk.core.network.entities.models.ConsumerApiLabel
import ru.rt.ebs.cryptosdk.core.verification.consumer.controllers.IConsumerController
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.IVerificationSessionComponent

internal class ConsumerComponent(
    private val consumerModule: IConsumerModule,
    private val networkComponent: INetworkComponent,
    private val verificationSessionComponent: IVerificationSessionComponent,
    private val commonComponent: ICommonComponent
) : IConsumerComponent {

    /**
     * Null before the first access and again after release.
     */
    private var controller: IConsumerController? = null

    override val consumerController: IConsumerController
        get() = controller ?: consumerModule.createConsumerController(
            consumerClient = networkComponent.httpsClient(ConsumerApiLabel),
            verificationSessionController = verificationSessionComponent.verificationSessionController,
            sdkDispatchers = commonComponent.sdkDispatchers
        ).also { controller = it }

    override fun release() {
        // The next read queries the components again and builds a new controller.
        controller = null
    }

}

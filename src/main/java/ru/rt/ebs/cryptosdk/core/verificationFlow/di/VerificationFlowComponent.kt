/*
 * Lazily creates and caches one verification flow controller through the module, and forwards
 * router registration to the shared bridge. release() first lets the cached controller release its
 * flow. It then clears the cache and unregisters the router from the bridge.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.di

import ru.rt.ebs.cryptosdk.core.di.IVerificationFlowBridge
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationFlowController
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

internal class VerificationFlowComponent(
    private val verificationFlowModule: IVerificationFlowModule,
    private val verificationFlowBridge: IVerificationFlowBridge,
) : IVerificationFlowComponent {

    private var controller: IVerificationFlowController? = null

    /**
     * The first read builds and stores the controller. Later reads return that same instance until
     * release() clears it.
     */
    override val verificationFlowController: IVerificationFlowController
        get() = controller
            ?: verificationFlowModule.createVerificationFlowController(verificationFlowBridge)
                .also { controller = it }

    override fun registerVerificationRouter(router: IVerificationRouter) {
        verificationFlowBridge.registerRouter(router)
    }

    override fun release() {
        controller?.release()
        controller = null
        verificationFlowBridge.unregisterRouter()
    }
}

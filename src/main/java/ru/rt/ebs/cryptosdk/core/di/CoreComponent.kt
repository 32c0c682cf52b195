/*
 * Holds every core component of one SDK start and runs verifications on them. Each
 * initVerification call first ends the previous verification and opens a session whose result goes
 * to the handler set by setVerificationResultHandler. It then registers the request's adapter and
 * consumer addresses with the HTTPS client factory, registers the screen router, and creates the
 * flow of that kind. releaseVerification frees only the per-verification components; release frees
 * those and then every long-lived one.
 */
package ru.rt.ebs.cryptosdk.core.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.initialization.di.IInitializationComponent
import ru.rt.ebs.cryptosdk.core.instructions.di.IInstructionsComponent
import ru.rt.ebs.cryptosdk.core.metadata.di.IMetadataComponent
import ru.rt.ebs.cryptosdk.core.network.di.INetworkComponent
import ru.rt.ebs.cryptosdk.core.network.entities.models.AdapterApiLabel
import ru.rt.ebs.cryptosdk.core.network.entities.models.ConsumerApiLabel
import ru.rt.ebs.cryptosdk.core.networkClient.di.INetworkClientComponent
import ru.rt.ebs.cryptosdk.core.networkClient.entities.INetworkClient
import ru.rt.ebs.cryptosdk.core.registration.di.IRegistrationComponent
import ru.rt.ebs.cryptosdk.core.security.di.ISecurityComponent
import ru.rt.ebs.cryptosdk.core.storage.di.IStorageComponent
import ru.rt.ebs.cryptosdk.core.verification.adapter.di.IAdapterComponent
import ru.rt.ebs.cryptosdk.core.verification.consumer.di.IConsumerComponent
import ru.rt.ebs.cryptosdk.core.verification.ebs.di.IEbsComponent
import ru.rt.ebs.cryptosdk.core.verification.esia.di.IEsiaComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.IVerificationFlowComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.IVerificationSessionComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationRequestScheme
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult

internal class CoreComponent(
    override val commonComponent: ICommonComponent,
    private val metadataComponent: IMetadataComponent,
    private val storageComponent: IStorageComponent,
    private val networkComponent: INetworkComponent,
    private val registrationComponent: IRegistrationComponent,
    private val securityComponent: ISecurityComponent,
    private val initializationComponent: IInitializationComponent,
    private val instructionsComponent: IInstructionsComponent,
    private val adapterComponent: IAdapterComponent,
    override val esiaComponent: IEsiaComponent,
    private val ebsComponent: IEbsComponent,
    private val consumerComponent: IConsumerComponent,
    private val verificationSessionComponent: IVerificationSessionComponent,
    override val verificationFlowComponent: IVerificationFlowComponent,
    private val verificationFlowBridge: IVerificationFlowBridge,
    private val networkClientComponent: INetworkClientComponent,
) : ICoreComponent {
    /**
     * A no-op until setVerificationResultHandler runs, so a result arriving before that is
     * dropped.
     */
    private var resultHandler: (VerificationResult) -> Unit = {}

    /**
     * Fetched from its component on each read rather than kept here.
     */
    override val networkClient: INetworkClient
        get() = networkClientComponent.getNetworkClient()

    /**
     * Blocks the calling thread for the whole start, including the registration call to the KPM
     * server.
     */
    override fun initialize(registrationToken: Token, licenseSerial: Token) =
        initializationComponent.initializationController.init(registrationToken, licenseSerial)

    override fun setVerificationResultHandler(handler: (VerificationResult) -> Unit) {
        resultHandler = handler
    }

    /**
     * A new verification: its session, the adapter and consumer addresses of the request, the
     * router of its screens.
     */
    private fun initVerification(scheme: VerificationRequestScheme, router: IVerificationRouter) {
        releaseVerification()
        // The lambda reads resultHandler when a result arrives, not now, so a handler set after
        // this call still receives this session's result.
        verificationSessionComponent.verificationSessionController.initVerification(scheme) { resultHandler(it) }
        // The addresses come from the request, so each verification may talk to different adapter
        // and consumer servers under the same labels.
        networkComponent.getHttpsClientFactory().apply {
            addApi(AdapterApiLabel, scheme.adapterApiUri)
            addApi(ConsumerApiLabel, scheme.consumerApiUri)
        }
        verificationFlowComponent.registerVerificationRouter(router)
    }

    override fun initVerificationFZ115(verificationRequest: VerificationRequestScheme.FZ115, router: IVerificationRouter) {
        initVerification(verificationRequest, router)
        // The flow is created only after the session, addresses and router are in place.
        verificationFlowComponent.verificationFlowController.createFlowFZ115()
    }

    override fun initVerificationFaceOnly(verificationRequest: VerificationRequestScheme.FaceOnly, router: IVerificationRouter) {
        initVerification(verificationRequest, router)
        verificationFlowComponent.verificationFlowController.createFlowFaceOnly()
    }

    override fun initVerificationFaceWithPassiveLiveness(
        verificationRequest: VerificationRequestScheme.FaceWithPassiveLiveness,
        router: IVerificationRouter
    ) {
        initVerification(verificationRequest, router)
        verificationFlowComponent.verificationFlowController.createFlowFaceWithPassiveLiveness()
    }

    override fun releaseVerification() {
        // The flow goes first, then the services it drives, and the session last.
        verificationFlowComponent.release()
        adapterComponent.release()
        ebsComponent.release()
        consumerComponent.release()
        esiaComponent.release()
        verificationSessionComponent.release()
    }

    override fun release() {
        // Per-verification parts go first; commonComponent, which others such as
        // InitializationComponent receive at construction, goes last.
        releaseVerification()
        networkClientComponent.release()
        initializationComponent.release()
        instructionsComponent.release()
        registrationComponent.release()
        securityComponent.release()
        networkComponent.release()
        metadataComponent.release()
        storageComponent.release()
        commonComponent.release()
    }
}

/*
 * Turns a requested state class into a newly built state object, wiring it with the verification
 * flow passed in and with the router and controllers read from the shared bridge. A caller passes
 * a KClass and the flow; the factory matches the class against 23 known state classes and throws
 * for anything else. Nothing is cached, so each call yields a fresh instance, and the bridge
 * properties are read at the moment of creation, so whatever they hold then is what the state
 * keeps. Each branch hands over only the dependencies that state's constructor takes.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.factory

import kotlin.reflect.KClass
import ru.rt.ebs.cryptosdk.core.di.IVerificationFlowBridge
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions.IllegalStateVerificationFlowEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationStateFactory
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.CancelVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.ConsumerVrfResultVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsFailedVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsInitNegotiateVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsInitVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsSuccessVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsUploadNegotiateVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsUploadPhotoVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.ErrorVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FOEbsRecordPhotoVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FOFinishVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FZ115EbsRecordVideoVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FZ115EsiaAuthVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FZ115ExtEsiaAuthVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FZ115FinishEsiaAuthVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FZ115FinishExtEsiaAuthVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FZ115StartEsiaAuthVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FZ115StartExtEsiaAuthVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FinishVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.LoadInstructionsVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.StartVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.SuccessVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.UpdateRegistrationVerificationFlowState

/**
 * Фабрика создает состояния всех стейтов
 */
internal class VerificationStateFactory(
    private val verificationFlowBridge: IVerificationFlowBridge
) : IVerificationStateFactory {

    /**
     * The return type is IVerificationState rather than T, so a caller that needs the concrete
     * class must cast the result. T only restricts clazz to state classes and does not tie it to
     * the returned type.
     */
    override fun <T : IVerificationState> createState(
        clazz: KClass<T>,
        verificationFlow: IVerificationFlow
    ): IVerificationState {
        // Matching compares KClass values for equality, so only the exact listed classes are
        // found; a subclass of a listed state, or any unlisted class, falls through to else and
        // raises IllegalStateVerificationFlowEbsException with the class's toString text.
        return when (clazz) {
            // Only this branch receives the initialization controller from the bridge; it also
            // gets the router.
            UpdateRegistrationVerificationFlowState::class -> {
                UpdateRegistrationVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    initializationController = verificationFlowBridge.initializationController
                )
            }

            // Only branch given the security controller; it shares the metadata controller with
            // the finish state below.
            StartVerificationFlowState::class -> {
                StartVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    securityController = verificationFlowBridge.securityController,
                    metadataController = verificationFlowBridge.metadataController
                )
            }

            // Success, cancel and error states get only the session controller and no router,
            // unlike most branches here.
            SuccessVerificationFlowState::class -> {
                SuccessVerificationFlowState(
                    verificationFlow = verificationFlow,
                    verificationFlowSessionController = verificationFlowBridge.verificationSessionController
                )
            }

            // Same wiring as the success state: the flow and the session controller, nothing else.
            CancelVerificationFlowState::class -> {
                CancelVerificationFlowState(
                    verificationFlow = verificationFlow,
                    verificationFlowSessionController = verificationFlowBridge.verificationSessionController
                )
            }

            // Same wiring as the success and cancel states: the flow plus the session controller.
            ErrorVerificationFlowState::class -> {
                ErrorVerificationFlowState(
                    verificationFlow = verificationFlow,
                    verificationFlowSessionController = verificationFlowBridge.verificationSessionController
                )
            }

            // Gets the router and the same metadata controller that the start state uses.
            FinishVerificationFlowState::class -> {
                FinishVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    metadataController = verificationFlowBridge.metadataController
                )
            }

            // Only branch that reads the instructions controller from the bridge.
            LoadInstructionsVerificationFlowState::class -> {
                LoadInstructionsVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    instructionsController = verificationFlowBridge.instructionsController
                )
            }

            // The three FZ115 Esia states below share one wiring: router plus adapter controller.
            FZ115StartEsiaAuthVerificationFlowState::class -> {
                FZ115StartEsiaAuthVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    adapterController = verificationFlowBridge.adapterController
                )
            }

            // Same dependencies as the start Esia state: router and adapter controller.
            FZ115EsiaAuthVerificationFlowState::class -> {
                FZ115EsiaAuthVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    adapterController = verificationFlowBridge.adapterController
                )
            }

            // Same dependencies as the other two FZ115 Esia states.
            FZ115FinishEsiaAuthVerificationFlowState::class -> {
                FZ115FinishEsiaAuthVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    adapterController = verificationFlowBridge.adapterController
                )
            }

            // Receives the bridge's ebs controller under the parameter name ebsController.
            EbsInitNegotiateVerificationFlowState::class -> {
                EbsInitNegotiateVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    ebsController = verificationFlowBridge.ebsController
                )
            }

            // The bridge's ebsController is passed into a parameter named ebsInteractor, so the
            // same object serves both names; changing the bridge property changes it for this
            // state too.
            FZ115EbsRecordVideoVerificationFlowState::class -> {
                FZ115EbsRecordVideoVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    ebsInteractor = verificationFlowBridge.ebsController
                )
            }

            // Router plus ebs controller, the same wiring as the init negotiate and upload photo
            // states.
            EbsUploadNegotiateVerificationFlowState::class -> {
                EbsUploadNegotiateVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    ebsController = verificationFlowBridge.ebsController
                )
            }

            // The three Ext Esia states below mirror the plain Esia trio: router plus adapter
            // controller.
            FZ115StartExtEsiaAuthVerificationFlowState::class -> {
                FZ115StartExtEsiaAuthVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    adapterController = verificationFlowBridge.adapterController
                )
            }

            // Same dependencies as the start Ext Esia state.
            FZ115ExtEsiaAuthVerificationFlowState::class -> {
                FZ115ExtEsiaAuthVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    adapterController = verificationFlowBridge.adapterController
                )
            }

            // Same dependencies as the other two Ext Esia states.
            FZ115FinishExtEsiaAuthVerificationFlowState::class -> {
                FZ115FinishExtEsiaAuthVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    adapterController = verificationFlowBridge.adapterController
                )
            }

            // Like the FZ115 video state, the ebs controller goes into a parameter named
            // ebsInteractor.
            FOEbsRecordPhotoVerificationFlowState::class -> {
                FOEbsRecordPhotoVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    ebsInteractor = verificationFlowBridge.ebsController
                )
            }

            // Router plus ebs controller, matching the upload negotiate state.
            EbsUploadPhotoVerificationFlowState::class -> {
                EbsUploadPhotoVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    ebsController = verificationFlowBridge.ebsController
                )
            }

            // Gets only the router; no controller from the bridge is passed.
            EbsFailedVerificationFlowState::class -> {
                EbsFailedVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router
                )
            }

            // Shares the adapter controller with the Esia states, together with the router.
            FOFinishVerificationFlowState::class -> {
                FOFinishVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    adapterController = verificationFlowBridge.adapterController
                )
            }

            // Like the failed state, gets only the router and no controller.
            EbsSuccessVerificationFlowState::class -> {
                EbsSuccessVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router
                )
            }

            // The only Ebs state that receives both the ebs controller and the session controller,
            // along with the router, so it touches the session as well as the Ebs calls.
            EbsInitVerificationFlowState::class -> {
                EbsInitVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    ebsController = verificationFlowBridge.ebsController,
                    verificationFlowSessionController = verificationFlowBridge.verificationSessionController
                )
            }

            // Only branch that reads the consumer controller from the bridge; it also gets the
            // router.
            ConsumerVrfResultVerificationFlowState::class -> {
                ConsumerVrfResultVerificationFlowState(
                    verificationFlow = verificationFlow,
                    router = verificationFlowBridge.router,
                    consumerController = verificationFlowBridge.consumerController
                )
            }

            else -> throw IllegalStateVerificationFlowEbsException(clazz.toString())
        }
    }
}

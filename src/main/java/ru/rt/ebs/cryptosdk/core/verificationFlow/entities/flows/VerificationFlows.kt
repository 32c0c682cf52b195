/*
 * Declares the concrete flows as step lists for BaseVerificationFlow; building any of them starts
 * its first step, UpdateRegistration, because the base constructor enters index 0. The FZ115 list
 * has 17 steps and the shared face list has 11. Both open with the same three steps and close with
 * the same four, EbsSuccess through Finish. In between, FZ115 runs two ESIA blocks of start, auth
 * and finish around EBS init, init negotiate, video recording and upload negotiate. The face list
 * instead has EBS init, photo recording, photo upload and FOFinish. In FZ115, Finish sits at index
 * 16.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.flows

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationStateFactory
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.ConsumerVrfResultVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsInitNegotiateVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsInitVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsSuccessVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsUploadNegotiateVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsUploadPhotoVerificationFlowState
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
 * FZ-115: ESIA login through the adapter, EBS video liveness, the adapter's second (external)
 * ESIA step that yields the res secret, then the consumer check.
 */
internal class FZ115VerificationFlow(stateFactory: IVerificationStateFactory) : BaseVerificationFlow(
    stateFactory,
    listOf(
        UpdateRegistrationVerificationFlowState::class,
        StartVerificationFlowState::class,
        LoadInstructionsVerificationFlowState::class,
        FZ115StartEsiaAuthVerificationFlowState::class,
        FZ115EsiaAuthVerificationFlowState::class,
        FZ115FinishEsiaAuthVerificationFlowState::class,
        EbsInitVerificationFlowState::class,
        EbsInitNegotiateVerificationFlowState::class,
        FZ115EbsRecordVideoVerificationFlowState::class,
        EbsUploadNegotiateVerificationFlowState::class,
        FZ115StartExtEsiaAuthVerificationFlowState::class,
        FZ115ExtEsiaAuthVerificationFlowState::class,
        FZ115FinishExtEsiaAuthVerificationFlowState::class,
        EbsSuccessVerificationFlowState::class,
        ConsumerVrfResultVerificationFlowState::class,
        SuccessVerificationFlowState::class,
        FinishVerificationFlowState::class,
    )
)

/**
 * Shared by both face flows, so they run identical steps and differ only in class; a change here
 * changes both. Finish is last, at index 10: when it calls next, the base releases the flow
 * instead of moving to index 11. A failure at any step leaves this list for Error, or for
 * EbsFailed and then Error, before Finish.
 */
private val facePhotoSteps = listOf(
    UpdateRegistrationVerificationFlowState::class,
    StartVerificationFlowState::class,
    LoadInstructionsVerificationFlowState::class,
    EbsInitVerificationFlowState::class,
    FOEbsRecordPhotoVerificationFlowState::class,
    EbsUploadPhotoVerificationFlowState::class,
    FOFinishVerificationFlowState::class,
    EbsSuccessVerificationFlowState::class,
    ConsumerVrfResultVerificationFlowState::class,
    SuccessVerificationFlowState::class,
    FinishVerificationFlowState::class,
)

/** Face only: one photo to EBS, the res secret from the adapter, then the consumer check. */
internal class FaceOnlyVerificationFlow(stateFactory: IVerificationStateFactory) :
    BaseVerificationFlow(stateFactory, facePhotoSteps)

/** Face with passive liveness: the same photo steps; EBS judges liveness from the photo. */
internal class FaceWithPassiveLivenessVerificationFlow(stateFactory: IVerificationStateFactory) :
    BaseVerificationFlow(stateFactory, facePhotoSteps)

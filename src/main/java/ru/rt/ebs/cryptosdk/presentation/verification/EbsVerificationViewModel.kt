package ru.rt.ebs.cryptosdk.presentation.verification

import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IFlowController
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.BaseViewModel

internal object EbsVerificationState : UiState

/**
 * View model of the verification activity: the cancel dialog and its answer (BaseViewModel).
 */
internal class EbsVerificationViewModel(flowController: IFlowController) : BaseViewModel(flowController) {
    override fun createInitialState(): EbsVerificationState = EbsVerificationState
}

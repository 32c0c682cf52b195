/*
 * Shows the outcome of a failed biometric check and turns its three controls into view-model
 * events. The header's cancel asks for the confirmation dialog through
 * ShowCancelVerificationDialogEvent, the bottom cancel button sends CancelVerificationEvent at
 * once, and confirm sends FailedVerificationEvent.ConfirmEvent. The screen draws no state of its
 * own.
 */
package ru.rt.ebs.cryptosdk.presentation.failedVerifcation

import android.os.Bundle
import android.view.View
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.databinding.EbsFragFailedVerificationBinding
import ru.rt.ebs.cryptosdk.entities.models.CancelVerificationEvent
import ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.EbsSdkBaseFragment

/**
 * Экран неуспешной биометрической проверки: «Готово» продолжает процесс, «Отмена» прерывает его.
 */
internal class FailedVerificationFragment : EbsSdkBaseFragment(R.layout.ebs_frag_failed_verification) {

    companion object {
        fun create(): FailedVerificationFragment = FailedVerificationFragment()
    }

    override fun getBindingBinder(): (View) -> EbsFragFailedVerificationBinding = EbsFragFailedVerificationBinding::bind

    override fun getCustomizableViews(): List<Any> {
        val viewBinding = getViewBinding<EbsFragFailedVerificationBinding>()
        return listOf(
            viewBinding.ebsFragFailedVerificationLl,
            viewBinding.ebsFragFailedVerificationHeader,
            viewBinding.ebsFragFailedVerificationIv,
            viewBinding.ebsFragFailedVerificationTv,
            viewBinding.ebsFragFailedVerificationConfirmBtn,
            viewBinding.ebsFragFailedVerificationCancelBtn,
        )
    }

    override fun getViewModelClass(): Class<*> = FailedVerificationViewModel::class.java

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val viewBinding = getViewBinding<EbsFragFailedVerificationBinding>()
        val viewModel = getViewModel()
        // The header only asks for the dialog, so the user can still back out there; the cancel
        // button below ends the verification without asking.
        viewBinding.ebsFragFailedVerificationHeader.setOnCancelButtonClickListener {
            viewModel.setEvent(ShowCancelVerificationDialogEvent)
        }
        viewBinding.ebsFragFailedVerificationConfirmBtn.setOnClickListener {
            viewModel.setEvent(FailedVerificationEvent.ConfirmEvent)
        }
        viewBinding.ebsFragFailedVerificationCancelBtn.setOnClickListener {
            viewModel.setEvent(CancelVerificationEvent())
        }
    }

    /**
     * The view model's state is the field-less FailedVerificationState object, so there is nothing
     * here to redraw.
     */
    override fun onViewStateChanged(state: UiState) {}
}

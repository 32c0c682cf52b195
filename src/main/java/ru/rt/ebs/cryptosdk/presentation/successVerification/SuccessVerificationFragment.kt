/*
 * Shows the success verification screen. It binds its layout and hands the root, header, image and
 * text views to the base class for customization. It wires the header's cancel button to a
 * cancel-dialog event. During view setup it asks its view model to route onward, and the view
 * model does so after a delay. State updates are cast to the screen's singleton state and change
 * nothing on screen.
 */
package ru.rt.ebs.cryptosdk.presentation.successVerification

import android.os.Bundle
import android.view.View
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.databinding.EbsFragSuccessVerificationBinding
import ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.EbsSdkBaseFragment

/**
 * Экран успешной верификации, через 1,5 c возвращает в процесс.
 */
internal class SuccessVerificationFragment : EbsSdkBaseFragment(R.layout.ebs_frag_success_verification) {

    companion object {
        fun create(): SuccessVerificationFragment = SuccessVerificationFragment()
    }

    private val bindingBinder = EbsFragSuccessVerificationBinding::bind
    override fun getBindingBinder(): (View) -> EbsFragSuccessVerificationBinding = bindingBinder

    override fun getCustomizableViews(): List<Any> {
        val viewBinding = getViewBinding<EbsFragSuccessVerificationBinding>()
        return listOf(
            viewBinding.ebsFragSuccessVerificationLl,
            viewBinding.ebsFragSuccessVerificationHeader,
            viewBinding.ebsFragSuccessVerificationIv,
            viewBinding.ebsFragSuccessVerificationTv,
        )
    }

    override fun getViewModelClass(): Class<*> = SuccessVerificationViewModel::class.java

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        (getViewBinding<EbsFragSuccessVerificationBinding>())
            .ebsFragSuccessVerificationHeader
            .setOnCancelButtonClickListener {
                (getViewModel() as SuccessVerificationViewModel).setEvent(ShowCancelVerificationDialogEvent)
            }

        (getViewModel() as SuccessVerificationViewModel).setEvent(SuccessVerificationEvent.HandleVerificationRoutingEvent)
    }

    override fun onViewStateChanged(state: UiState) {
        // Any UiState other than SuccessVerificationState makes this cast throw
        // ClassCastException.
        onViewStateChanged(state as SuccessVerificationState)
    }

    /**
     * Left empty because the state object carries no data to render.
     */
    fun onViewStateChanged(state: SuccessVerificationState) { }
}

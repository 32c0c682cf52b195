/*
 * Shows a looping progress animation while the current verification step does its work. The view
 * model gets ProcessingEvent.StartProcess once each time the view is built, after the animation
 * starts. The header's cancel only requests the confirmation dialog. The animation is stopped
 * before the view goes away, and state changes are ignored.
 */
package ru.rt.ebs.cryptosdk.presentation.processing

import android.os.Bundle
import android.view.View
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.databinding.EbsFragProcessingBinding
import ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.EbsSdkBaseFragment

/**
 * Экран обработки данных: пока он открыт, текущий шаг верификации выполняет свою работу.
 */
internal class ProcessingFragment : EbsSdkBaseFragment(R.layout.ebs_frag_processing) {

    companion object {
        fun create(): ProcessingFragment = ProcessingFragment()
    }

    override fun getBindingBinder(): (View) -> EbsFragProcessingBinding = EbsFragProcessingBinding::bind

    override fun getCustomizableViews(): List<Any> {
        val viewBinding = getViewBinding<EbsFragProcessingBinding>()
        return listOf(
            viewBinding.fragProgressLl,
            viewBinding.fragProgressHeader,
            viewBinding.fragProgressTvTitle,
            viewBinding.fragProgressPoint,
        )
    }

    override fun getViewModelClass(): Class<*> = ProcessingViewModel::class.java

    /**
     * Each new processing screen starts the work of the state that opened it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val viewBinding = getViewBinding<EbsFragProcessingBinding>()
        viewBinding.fragProgressHeader.setOnCancelButtonClickListener {
            getViewModel().setEvent(ShowCancelVerificationDialogEvent)
        }
        // Started before StartProcess is sent, so the animation is already running whatever the
        // view model does next.
        viewBinding.fragProgressPoint.playAnimation()
        getViewModel().setEvent(ProcessingEvent.StartProcess)
    }

    override fun onDestroyView() {
        // Stops the animation started in initView before the base class's own teardown runs.
        getViewBinding<EbsFragProcessingBinding>().fragProgressPoint.stopAnimation()
        super.onDestroyView()
    }

    override fun onViewStateChanged(state: UiState) {}
}

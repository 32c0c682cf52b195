/*
 * Runs the photo step in a fixed order of events. The order is: start with the button off and send
 * InitEvent, load the instructions page, then build the customization data on page finish and show
 * the pre-instruction. After that, enable the button, and finally send the preview frame on tap.
 * The fragment both listens to the page's JavaScript callbacks and renders PhotoCapturingState. It
 * hands the view model previewProvider for camera access.
 */
package ru.rt.ebs.cryptosdk.presentation.photoRecording

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.common.controller.EbsSdkCustomizationJSONHelper
import ru.rt.ebs.cryptosdk.common.photo.IPreviewViewProvider
import ru.rt.ebs.cryptosdk.common.webview.EbsSdkJavaScriptInterface.Companion.setEbsSdkJavaScriptInterface
import ru.rt.ebs.cryptosdk.common.webview.IEbsSdkJavaScriptListener
import ru.rt.ebs.cryptosdk.databinding.EbsFragPhotoRecordingBinding
import ru.rt.ebs.cryptosdk.entities.models.ErrorVerificationEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.EbsSdkBaseFragment
import ru.rt.ebs.cryptosdk.presentation.base.loadInstructionsPage
import ru.rt.ebs.cryptosdk.presentation.base.showInstruction

/**
 * Экран фотографирования лица фронтальной камерой.
 */
internal class PhotoRecordingFragment : EbsSdkBaseFragment(R.layout.ebs_frag_photo_recording),
    IEbsSdkJavaScriptListener {

    companion object {
        fun create(): PhotoRecordingFragment = PhotoRecordingFragment()
    }

    /**
     * Each getter is evaluated on every access rather than captured once, so the view model always
     * gets the current binding and the current view lifecycle. viewLifecycleOwner throws while the
     * fragment has no view.
     */
    private val previewProvider = object : IPreviewViewProvider {
        override val context: Context?
            get() = this@PhotoRecordingFragment.context
        override val previewView: PreviewView
            get() = getViewBinding<EbsFragPhotoRecordingBinding>().ebsFragPhotoRecordingPreview
        override val lifecycleOwner: LifecycleOwner
            get() = viewLifecycleOwner
    }

    override fun getBindingBinder(): (View) -> EbsFragPhotoRecordingBinding = PhotoRecordingBinder

    override fun getCustomizableViews(): List<Any> {
        val viewBinding = getViewBinding<EbsFragPhotoRecordingBinding>()
        return listOf(viewBinding.ebsFragPhotoRecordingHeader, viewBinding.ebsFragPhotoRecordingBtn)
    }

    override fun getViewModelClass(): Class<*> = PhotoRecordingViewModel::class.java

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val viewBinding = getViewBinding<EbsFragPhotoRecordingBinding>()
        viewBinding.ebsFragPhotoRecordingHeader.setOnCancelButtonClickListener(CancelVerificationClickHandler(this))
        // Kept off until the state reaches PreInstructionState, which is the only case
        // onViewStateChanged enables it in.
        viewBinding.ebsFragPhotoRecordingBtn.isEnabled = false
        viewBinding.ebsFragPhotoRecordingBtn.setOnClickListener {
            // The bitmap is read from the preview at tap time; the event accepts a null bitmap.
            viewModel.setEvent(PhotoRecordingEvent.TakePhotoEvent(viewBinding.ebsFragPhotoRecordingPreview.bitmap))
        }
        // The page's callbacks are wired before InitEvent, so no callback from the page loaded
        // later can arrive with no listener set.
        viewBinding.ebsFragPhotoRecordingWebView.setEbsSdkJavaScriptInterface(this)
        viewModel.setEvent(PhotoRecordingEvent.InitEvent(previewProvider))
    }

    override fun onPause() {
        // Sent before super.onPause so the view model learns of the interruption while the
        // fragment is still being paused.
        viewModel.setEvent(PhotoRecordingEvent.PhotoRecordingInterruptedEvent)
        super.onPause()
    }

    override fun onViewStateChanged(state: UiState) {
        // A null step returns early and leaves the button and image as they were. Any state type
        // other than PhotoRecordingState fails this cast.
        val capturingState = (state as PhotoRecordingState).capturingState ?: return
        val viewBinding = getViewBinding<EbsFragPhotoRecordingBinding>()
        // Every step but PreInstructionState disables the button. For example, once CapturingState
        // arrives, a second tap is no longer possible.
        viewBinding.ebsFragPhotoRecordingBtn.isEnabled = capturingState is PhotoCapturingState.PreInstructionState
        viewBinding.ebsFragPhotoRecordingIv.visibility =
            if (capturingState is PhotoCapturingState.CapturingState) View.VISIBLE else View.GONE
        when (capturingState) {
            is PhotoCapturingState.LoadHtmlState ->
                viewBinding.ebsFragPhotoRecordingWebView.loadInstructionsPage(capturingState.html)
            is PhotoCapturingState.LoadPreInstructionState -> {
                // The pre-instruction goes to the page and the view model is told straight away,
                // with no wait for the page's own confirmation.
                viewBinding.ebsFragPhotoRecordingWebView.showInstruction(capturingState.preInstruction)
                viewModel.setEvent(PhotoRecordingEvent.PreInstructionLoadedEvent)
            }
            is PhotoCapturingState.CapturingState ->
                viewBinding.ebsFragPhotoRecordingIv.setImageBitmap(capturingState.bitmap)
            is PhotoCapturingState.PreInstructionState -> Unit
        }
    }

    override fun onWebViewContentSuccess() {
        // The page reports that it shows its content, which the view model uses to move on from
        // the pre-instruction.
        viewModel.setEvent(PhotoRecordingEvent.SetContentVisibleEvent)
    }

    override fun onWebViewContentError(error: Exception) {
        viewModel.setEvent(ErrorVerificationEvent(error))
    }

    override fun onWebViewPageFinished() {
        // Built only now that the page has finished loading; a null design is passed on as it is.
        val customizationData = EbsSdkCustomizationJSONHelper.getCustomizationJSONData(
            requireContext(), designOptions?.design
        )
        viewModel.setEvent(PhotoRecordingEvent.LoadPreInstructionEvent(customizationData))
    }
}

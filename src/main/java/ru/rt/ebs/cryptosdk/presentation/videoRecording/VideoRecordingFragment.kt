/*
 * Drives the liveness video screen and serves as its camera view provider and web-page listener.
 * initView sends InitEvent with the fragment itself and the customization data. After that, the
 * view model's states load the page, show instructions with an optional countdown, or enable the
 * record button. Page callbacks and onPause become view-model events, and the button sends
 * StartRecordingEvent once per enable.
 */
package ru.rt.ebs.cryptosdk.presentation.videoRecording

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.common.controller.EbsSdkCustomizationJSONHelper
import ru.rt.ebs.cryptosdk.common.liveness.ICameraViewProvider
import ru.rt.ebs.cryptosdk.common.webview.EbsSdkJavaScriptInterface.Companion.setEbsSdkJavaScriptInterface
import ru.rt.ebs.cryptosdk.common.webview.IEbsSdkJavaScriptListener
import ru.rt.ebs.cryptosdk.databinding.EbsFragVideoRecordingBinding
import ru.rt.ebs.cryptosdk.entities.models.ErrorVerificationEvent
import ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEvent
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.EbsSdkBaseFragment
import ru.rt.ebs.cryptosdk.presentation.base.loadInstructionsPage
import ru.rt.ebs.cryptosdk.presentation.base.showInstruction
import ru.rt.ebs.cryptosdk.presentation.customView.CameraPreview

/**
 * Экран записи видео для проверки «живости».
 */
internal class VideoRecordingFragment : EbsSdkBaseFragment(R.layout.ebs_frag_video_recording),
    ICameraViewProvider, IEbsSdkJavaScriptListener {

    companion object {
        fun create(): VideoRecordingFragment = VideoRecordingFragment()
    }

    override fun getBindingBinder(): (View) -> EbsFragVideoRecordingBinding = EbsFragVideoRecordingBinding::bind

    override fun getCustomizableViews(): List<Any> {
        val viewBinding = getViewBinding<EbsFragVideoRecordingBinding>()
        return listOf(viewBinding.ebsFragVideoRecordingHeader, viewBinding.ebsFragVideoRecordingBtn)
    }

    override fun getViewModelClass(): Class<*> = VideoRecordingViewModel::class.java

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val viewBinding = getViewBinding<EbsFragVideoRecordingBinding>()
        val viewModel = getViewModel()
        viewBinding.ebsFragVideoRecordingHeader.setOnCancelButtonClickListener {
            viewModel.setEvent(ShowCancelVerificationDialogEvent)
        }
        // Stays off until ReadyToRecord, the only state that turns it on.
        viewBinding.ebsFragVideoRecordingBtn.isEnabled = false
        viewBinding.ebsFragVideoRecordingBtn.setOnClickListener {
            // Disabling on tap keeps a double tap from sending StartRecordingEvent twice. Only a
            // new ReadyToRecord re-enables the button.
            it.isEnabled = false
            viewModel.setEvent(VideoRecordingEvent.StartRecordingEvent)
        }
        viewBinding.ebsFragVideoRecordingWebView.setEbsSdkJavaScriptInterface(this)
        // Read once here and passed with InitEvent, unlike the photo screen, which builds it on
        // page finish.
        val customizationData = EbsSdkCustomizationJSONHelper.getCustomizationJSONData(
            requireContext(), designOptions?.design
        )
        viewModel.setEvent(VideoRecordingEvent.InitEvent(this, customizationData))
    }

    override fun onPause() {
        // Sent before super.onPause; the view model drops an unfinished recording and restarts
        // from the page.
        getViewModel().setEvent(VideoRecordingEvent.RecordingInterruptedEvent)
        super.onPause()
    }

    override fun onViewStateChanged(state: UiState) {
        val viewBinding = getViewBinding<EbsFragVideoRecordingBinding>()
        when (state) {
            is VideoRecordingState.LoadHtml -> {
                // LoadHtml also follows an interrupted recording, so a countdown left from the
                // last step is stopped before the page reloads.
                viewBinding.ebsFragVideoRecordingTimerIndicator.stop()
                viewBinding.ebsFragVideoRecordingWebView.loadInstructionsPage(state.html)
            }
            is VideoRecordingState.ShowInstruction -> {
                viewBinding.ebsFragVideoRecordingWebView.showInstruction(state.instruction)
                // The pre-instruction has duration 0 and gets no countdown. A step of 5000 ms
                // starts the indicator for 5000 ms.
                if (state.durationMillis > 0) {
                    viewBinding.ebsFragVideoRecordingTimerIndicator.start(state.durationMillis)
                }
            }
            is VideoRecordingState.ReadyToRecord -> viewBinding.ebsFragVideoRecordingBtn.isEnabled = true
            else -> Unit
        }
    }

    /**
     * requireActivity throws while the fragment is not attached.
     */
    override fun getCurrentActivityContext(): FragmentActivity = requireActivity()

    override fun getCurrentCameraPreview(): CameraPreview =
        getViewBinding<EbsFragVideoRecordingBinding>().ebsFragVideoRecordingTextureView

    // The page calls back off the main thread; setEvent only launches in the view model scope.
    override fun onWebViewContentSuccess() {
        getViewModel().setEvent(VideoRecordingEvent.ContentVisibleEvent)
    }

    override fun onWebViewContentError(error: Exception) {
        getViewModel().setEvent(ErrorVerificationEvent(error))
    }

    override fun onWebViewPageFinished() {
        getViewModel().setEvent(VideoRecordingEvent.PageLoadedEvent)
    }
}

/*
 * Turns a view click into a show-cancel-verification-dialog event for the photo recording
 * fragment's view model.
 */
package ru.rt.ebs.cryptosdk.presentation.photoRecording

import android.view.View
import ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEvent

internal class CancelVerificationClickHandler(private val fragment: PhotoRecordingFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.viewModel.setEvent(ShowCancelVerificationDialogEvent)
    }
}

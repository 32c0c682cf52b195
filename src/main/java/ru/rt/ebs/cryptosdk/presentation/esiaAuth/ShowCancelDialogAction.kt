/*
 * A click handler that asks the view model to show the cancel-verification dialog by sending
 * ShowCancelVerificationDialogEvent.
 */
package ru.rt.ebs.cryptosdk.presentation.esiaAuth

import android.view.View
import ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEvent

internal class ShowCancelDialogAction(
    private val viewModel: EsiaAuthEbsViewModel
) : (View) -> Unit {
    override fun invoke(p1: View) {
        viewModel.setEvent(ShowCancelVerificationDialogEvent)
    }

}

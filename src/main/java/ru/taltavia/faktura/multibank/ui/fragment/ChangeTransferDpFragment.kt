package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.TransferRequest
import ru.taltavia.faktura.multibank.model.DpTransferState
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * Changes the requisites of a transfer by phone to another bank's client (DP) that has not gone
 * through yet: the payee's phone number, prefilled from the transfer's state. The change is
 * confirmed with a code; the operation's screen (the target) then shows the new state.
 */
class ChangeTransferDpFragment : FormFragment() {

    private val state: DpTransferState?
        @Suppress("DEPRECATION")
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable(STATE, DpTransferState::class.java)
            else it.getParcelable<Parcelable>(STATE) as? DpTransferState
        }

    override fun setTitle() = setTitle(R.string.change_transfer_dp_title)

    /** Nothing to load: the form is built from the state handed over. */
    override fun requestData(savedInstanceState: Bundle?) {
    }

    override fun createForm() {
        state?.payeeName?.let { formLayout.addText(getStringFromRemote(R.string.change_transfer_dp_payee, it)) }
        val phone = Field.newPhone("payeePhoneNumber", R.string.payee_phone, false)
        phone.addValidator(Validator(Validator.ValidatorType.REQUIRED, null, getStringFromRemote(R.string.enter_recipient_phone)))
        formLayout.addMaskedTextbox(phone, this).value = state?.payeePhoneNumber
        viewsState.setBtnText(R.string.change_transfer_dp_save)
    }

    override fun createRequest(): Request = TransferRequest.changeDp(requireArguments().getLong(PFM_OPERATION_ID), formLayout)

    override fun getVerifyListener(): RequestListener = ChangedListener(this)

    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        verifiedRequest ?: return
        verifiedRequest.setVerificationCode(code)
        sendRequest(verifiedRequest)
    }

    /** The new state goes to the operation's screen, which this screen returns to. */
    private fun onChanged(newState: DpTransferState?) {
        @Suppress("DEPRECATION")
        (targetFragment as? PfmOperationDetailFragment)?.setStatesDp(newState)
        onBackPressed()
    }

    private class ChangedListener(fragment: ChangeTransferDpFragment) :
        OverContentRequestListener<ChangeTransferDpFragment>(fragment) {
        override fun setBundle(resultData: Bundle?) {
            val newState = resultData?.let {
                if (Build.VERSION.SDK_INT >= 33) it.getParcelable(TransferRequest.CHANGE_DP_TRANSFER, DpTransferState::class.java)
                else @Suppress("DEPRECATION") (it.getParcelable<Parcelable>(TransferRequest.CHANGE_DP_TRANSFER) as? DpTransferState)
            }
            fragment.onChanged(newState)
        }

        override fun onRequestCustomError(request: Request?, ex: CustomRequestException?) {
            if (requestList.remove(request)) {
                viewState?.progressHide()
                fragment.showCustomErrorDialog(ex, request, type)
            }
        }
    }

    companion object {
        private const val PFM_OPERATION_ID = "pfm_operation_id"
        private const val STATE = "dp_state"

        /** The change of the DP transfer of history operation [pfmOperationId], in [state]; [target] gets the new state. */
        @JvmStatic
        fun newInstance(pfmOperationId: Long, state: DpTransferState?, target: Fragment?): ChangeTransferDpFragment =
            ChangeTransferDpFragment().apply {
                arguments = Bundle().apply {
                    putLong(PFM_OPERATION_ID, pfmOperationId)
                    putParcelable(STATE, state)
                }
                @Suppress("DEPRECATION")
                target?.let { setTargetFragment(it, 0) }
            }
    }
}

package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.push.message.OtpMessage
import ru.taltavia.faktura.multibank.ui.dialog.ConfirmDialog
import ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment.ConfirmedPaymentFragment
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request

/**
 * The answer to a transfer: the operation it made, shown on the result screen
 * ([ConfirmedPaymentFragment]) opened over the transfer's screen.
 */
class CompletedOperationListener(fragment: DataDroidFragment) :
    OverContentRequestListener<DataDroidFragment>(fragment) {

    override fun setBundle(resultData: Bundle?) {
        resultData?.putBoolean("one_more_back_stack", fragment.isNeedOneMoreBackStack)
        fragment.addToBackStack(ConfirmedPaymentFragment.newInstance(resultData, fragment, true), null)
    }

    override fun onRequestCustomError(request: Request?, ex: CustomRequestException?) {
        if (requestList.remove(request)) {
            viewState?.progressHide()
            fragment.showCustomErrorDialog(ex, request, type)
        }
    }
}

/**
 * Asks for the one-time code when the server wants [request] confirmed (error code 1); the code
 * dialog hands it back to the screen's onReconfirmClicked, which sends the request again.
 * False for any other error.
 */
fun DataDroidFragment.askConfirmCode(ex: CustomRequestException?, request: Request?): Boolean {
    if (ex?.errorCode != ru.taltavia.faktura.multibank.api.datadroid.request.Request.NEED_CODE) return false
    val builder = ConfirmDialog.createBuilder(this).setTargetFragment(this, 1)
    // The server's own text is shown only when SSL validation is off, as on the other forms.
    if (!TextUtils.isEmpty(ex.message) && !Request.isSslValidationEnabled()) {
        builder.setMessage(ex.message)
    } else if (request?.confirmDialogMessage != null) {
        builder.setMessage(request.confirmDialogMessage)
    }
    val otp = request?.bundle?.let {
        if (Build.VERSION.SDK_INT >= 33) it.getParcelable(ru.taltavia.faktura.multibank.api.datadroid.request.Request.OTP_KEY, OtpMessage::class.java)
        else @Suppress("DEPRECATION") (it.getParcelable<Parcelable>(ru.taltavia.faktura.multibank.api.datadroid.request.Request.OTP_KEY) as? OtpMessage)
    }
    builder.setOtpMessage(otp)
    builder.show().setVerifiedRequest(request)
    return true
}

package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.RequestManager
import ru.taltavia.faktura.multibank.api.datadroid.listener.BaseRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.listener.ProgressDialogListener
import ru.taltavia.faktura.multibank.ui.dialog.ISimpleDialogListener
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.view.ProgressDialogViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.request.Request

/**
 * A screen that talks to the bank server through datadroid requests: it sends them, knows which
 * are still running ([requestList]), shows their errors, and resends a request the user confirmed
 * with a code.
 */
open class DataDroidFragment : BaseFragment(), ISimpleDialogListener {

    companion object {
        /** Argument: the screen was opened for the only product there was, so back skips the list. */
        const val ONE_PRODUCT_KEY = "opk_one_prod"
    }

    /** Requests sent by this screen and not answered yet. */
    @JvmField
    val requestList = ArrayList<Request>()

    fun getRequestList(): ArrayList<Request> = requestList

    val requestManager: RequestManager
        get() = RequestManager.from(requireContext())

    /** Back from the confirmation leaves one more screen (or, for the confirm step, one more). */
    var isNeedOneMoreBackStack = false
    var isNeedOneMoreBackStackConfirm = false

    private val tracker = object : RequestListener {
        override fun onRequestFinished(request: Request, resultData: Bundle?) {
            requestList.remove(request)
        }

        override fun onRequestConnectionError(request: Request, message: String?) {
            requestList.remove(request)
        }

        override fun onRequestCustomError(request: Request, ex: CustomRequestException?) {
            requestList.remove(request)
        }
    }

    fun sendRequest(request: Request) = sendRequest(request, true)

    /** Sends [request]; with [track] it counts among this screen's running requests. */
    fun sendRequest(request: Request, track: Boolean) {
        if (track) {
            requestList.add(request)
            // First, so the screen's own listener sees its running requests without this one
            // (FormFragment.checkForm builds the form only when none is left).
            request.listeners.add(0, tracker)
        }
        requestManager.execute(request)
    }

    /** Where request progress shows; null for none. */
    open fun getViewState(): ViewStateInterface? = null

    /** The listener of a request that ends in a confirmation screen. */
    protected open fun getVerifyListener(): RequestListener = ConfirmationRequestListener(this)

    /** The listener of a request resent after confirmation, with a progress dialog. */
    open fun getRequestListener(viewState: ProgressDialogViewState): ProgressDialogListener<*> =
        object : ProgressDialogListener<DataDroidFragment>(this, viewState) {}

    /** The text of the confirmation screen. */
    open fun getConfirmMessage(): String? = getStringFromRemote(R.string.operation_accepted)

    /** A part of the confirmation text that reacts to a tap ([onSpanClick]); null for none. */
    open fun getClickableSpanText(): String? = null

    open fun onSpanClick() {}

    /** Screens the confirmation screen closes on the way back. */
    open fun getBackStepCountAfterConfirm(): Int = 1

    /** The user confirmed [verifiedRequest] with [code]: it goes out again with the code. */
    open fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        verifiedRequest ?: return
        verifiedRequest.setVerificationCode(code)
        sendRequest(verifiedRequest.addListener(getRequestListener(ProgressDialogViewState(activity))))
    }

    fun showCustomErrorDialog(ex: CustomRequestException?): Boolean =
        showCustomErrorDialog(ex, null, BaseRequestListener.TYPE_PROGRESS_DIALOG)

    /**
     * Shows the server's error message; true when it was shown. When the server asks for a one-time
     * code first, the code dialog opens instead. When the server has closed the session, the app goes
     * back to its entry screen (the message stays over it).
     */
    open fun showCustomErrorDialog(ex: CustomRequestException?, request: Request?, typeListener: Int): Boolean {
        if (!isAdded) return false
        if (askConfirmCode(ex, request)) return true
        if (ex?.errorCode == ru.taltavia.faktura.multibank.api.datadroid.request.Request.SESSION_CLOSED) {
            val activity = requireActivity()
            drawerMenu?.unLogged(true)
            SimpleDialogFragment.createBuilder(activity).setMessage(ex.message).show()
            return true
        }
        SimpleDialogFragment.createBuilder(this)
            .setMessage(ex?.message ?: getStringFromRemote(R.string.network_error))
            .show()
        return true
    }

    fun showValidateError(message: String?) {
        SimpleDialogFragment.createBuilder(this).setMessage(message).show()
    }

    /** Back from a screen opened for the only product skips the product list as well. */
    fun oneProductBackBehaviour(): Boolean {
        if (arguments?.getBoolean(ONE_PRODUCT_KEY) != true) return false
        parentFragmentManager.popBackStack()
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onPositiveButtonClicked(requestCode: Int, data: Bundle?): Boolean = false

    override fun onCancelButtonClicked(requestCode: Int, data: Bundle?): Boolean = false

    override fun onDestroy() {
        requestList.clear()
        super.onDestroy()
    }
}

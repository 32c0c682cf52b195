/*
 * Builds the SBP me2me accept screen on PaymentFragment's hooks. The form-params request carries
 * the pull request id from the arguments, and checkFormParams keeps the returned accept form.
 * createForm turns that form into text lines, a debit account picker and the accept button.
 * createRequest sends the acceptance with the form's request id. createForm and createRequest both
 * rely on checkFormParams having stored the form first, and createForm throws without one.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_me2me

import android.os.Bundle
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.FormParamsRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.TransferRequest
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.model.Me2MeAcceptForm
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.ui.fragment.CompletedOperationListener
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.util.NumberUtils
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.request.Request
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * Another bank asks, on the client's behalf, to pull money from an account here to the client's
 * account there (SBP me2me). The screen shows the request (the bank, the amount, where it goes) and
 * the account to debit; accepting it is confirmed with a code.
 */
class FpsMe2MeFragment : PaymentFragment() {

    /**
     * Null until checkFormParams runs, and it stays null when the server's form params contain no
     * me2me form.
     */
    private var acceptForm: Me2MeAcceptForm? = null

    /**
     * This type also goes into the form-params request through orderType below.
     */
    override fun getOrderType(): Order.Type = Order.Type.TRANSFER_OWN_OTHER_BANK_PHONE

    override fun getTitleName(): String = getStringFromRemote(R.string.fps_me2me_title)

    /**
     * The id comes from the arguments set by newInstance; it is null when none was passed.
     */
    override fun getFormParamsRequest(): Request =
        FormParamsRequest(orderType, templateId).appendParameter("me2meRequestId", arguments?.getString(REQUEST_ID))

    override fun checkFormParams() {
        // The base class runs its own handling of the form params before the accept form is taken
        // from them.
        super.checkFormParams()
        acceptForm = formParams?.me2meAcceptForm
    }

    override fun createForm() {
        // Without an accept form the screen cannot be built, so this throws NoValidFormException
        // with the "no request" text.
        val form = acceptForm ?: throw NoValidFormException(getString(R.string.fps_me2me_no_request))
        formLayout.addText(getString(R.string.fps_me2me_request_text, form.bankName.orEmpty()))
        // The amount line appears only when the form has a sum. The number of decimals comes from
        // the form's currency and defaults to 2 when the currency is missing.
        form.sum?.let {
            formLayout.addText(
                getString(R.string.fps_me2me_sum, NumberUtils.formatAnySum(it, form.currency?.roundDecimals ?: 2),
                    form.currency?.currencySymbol.orEmpty())
            )
        }
        // The destination line appears only when the form names one.
        form.to?.let { formLayout.addText(getString(R.string.fps_me2me_to, it)) }
        // The picker lists FPS-type accounts, starts with no preset account, and is stored in
        // fromAccountField.
        fromAccountField = formLayout.addAccountsControl(
            Field.newCombobox("from", R.string.write_off_with, AccountComboboxType.FPS, null, false),
            this
        )
        viewsState.setBtnText(R.string.fps_me2me_accept)
    }

    /**
     * Null when no accept form was received; otherwise the acceptance goes out under the other
     * bank's request id together with the filled form.
     */
    override fun createRequest(): Request? = acceptForm?.let { TransferRequest.me2meAccept(it.requestId, formLayout) }

    override fun getVerifyListener(): RequestListener = CompletedOperationListener(this)

    override fun getAnalyticsCategory(): String = "transfers"

    override fun getAnalyticsScreenName(): String = "screen_fps_me2me_accept"

    companion object {
        /**
         * Private, so newInstance is the only way to put the request id into the arguments.
         */
        private const val REQUEST_ID = "me2me_request_id"

        /** The screen of the other bank's pull request [requestId] (from its push or link). */
        @JvmStatic
        fun newInstance(requestId: String?): FpsMe2MeFragment = FpsMe2MeFragment().apply {
            // A null id is still stored, so the arguments always exist.
            arguments = Bundle().apply { putString(REQUEST_ID, requestId) }
        }
    }
}

/*
 * Builds a confirmation screen in code from the accounts and amounts passed as arguments, then
 * sends an inner transfer for the debit amount when the button is pressed. The answer goes through
 * CompletedOperationListener. If the server asks for a code, onReconfirmClicked sends the same
 * request again with it.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.TransferRequest
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.util.NumberUtils
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.request.Request
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * The last step of an exchange between the client's own accounts in different currencies: what
 * is debited, what is credited and at which rate. "Confirm" makes the transfer (confirmed with a
 * one-time code); the result screen follows.
 */
class ConfirmExchangeTransferFragment : DataDroidFragment() {

    /**
     * Both are read from the arguments on each access; from API 33 the typed getParcelable is
     * used.
     */
    private val from: Account? get() = account(FROM)
    private val to: Account? get() = account(TO)

    @Suppress("DEPRECATION")
    private fun account(key: String): Account? = arguments?.let {
        if (Build.VERSION.SDK_INT >= 33) it.getParcelable(key, Account::class.java) else it.getParcelable(key)
    }

    override fun setTitle() = setTitle(R.string.exchange_confirm_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val args = requireArguments()
        // 16 dp in pixels, used as the screen padding; each line gets half of it below its text.
        val padding = (resources.displayMetrics.density * 16).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        fun line(text: String) = root.addView(TextView(context).apply { this.text = text; setPadding(0, 0, 0, padding / 2) })
        line(getStringFromRemote(R.string.exchange_confirm_from, describe(from)))
        line(getStringFromRemote(R.string.exchange_confirm_to, describe(to)))
        line(getStringFromRemote(R.string.exchange_confirm_debit, sum(args.getDouble(AMOUNT), from)))
        // The credit line appears only when newInstance was given a credit amount, because a null
        // one is never put into the bundle.
        if (args.containsKey(CREDIT_AMOUNT)) {
            line(getStringFromRemote(R.string.exchange_confirm_credit, sum(args.getDouble(CREDIT_AMOUNT), to)))
        }
        args.getString(RATE)?.let { line(getStringFromRemote(R.string.exchange_confirm_rate, it)) }
        root.addView(Button(context).apply {
            setText(R.string.uipay_confirm)
            setOnClickListener { confirm() }
        })
        return root
    }

    /**
     * Name and number joined by a space, skipping either when null; a null account gives an empty
     * string.
     */
    private fun describe(account: Account?): String =
        account?.let { listOfNotNull(it.name, it.number).joinToString(" ") }.orEmpty()

    /**
     * Uses the currency's decimal count, or 2 when the account has no currency info. The suffix is
     * the currency's symbol, falling back to the currency code and then to nothing.
     */
    private fun sum(value: Double, account: Account?): String {
        val currency = account?.currency
        return NumberUtils.formatAnySum(value, currency?.roundDecimals ?: 2) + " " + (currency?.currencySymbol ?: account?.currencyCode.orEmpty())
    }

    private fun confirm() {
        // With either account missing the button does nothing.
        val from = from ?: return
        val to = to ?: return
        // Only the debit amount is sent, through Double.toString, so 100.0 goes out as "100.0".
        // The credit amount and the rate are only displayed.
        val request = TransferRequest.inner(from.id.toString(), to.id.toString(), requireArguments().getDouble(AMOUNT).toString())
        sendRequest(request.addListener(getVerifyListener()))
    }

    override fun getVerifyListener(): RequestListener = CompletedOperationListener(this)

    /** Back from the result also leaves the transfer form this screen confirms (its target) and what it closes. */
    @Suppress("DEPRECATION")
    override fun getBackStepCountAfterConfirm(): Int = 1 + ((targetFragment as? DataDroidFragment)?.getBackStepCountAfterConfirm() ?: 0)

    /**
     * Unlike the base class, no listener is added here: the request goes out with the listeners it
     * already carries.
     */
    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        verifiedRequest ?: return
        verifiedRequest.setVerificationCode(code)
        sendRequest(verifiedRequest)
    }

    companion object {
        private const val FROM = "from"
        private const val TO = "to"
        private const val AMOUNT = "amount"
        private const val CREDIT_AMOUNT = "credit_amount"
        private const val RATE = "rate"

        /**
         * [amount] is debited from [from]; [creditAmount] (in [to]'s currency) and the [rate] are
         * shown when known.
         */
        @JvmStatic
        fun newInstance(from: Account, to: Account, amount: Double, creditAmount: Double?, rate: String?) =
            ConfirmExchangeTransferFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(FROM, from)
                    putParcelable(TO, to)
                    putDouble(AMOUNT, amount)
                    // Omitted when null so that containsKey above tells whether it was given. RATE
                    // is stored even when null, and getString then returns null.
                    creditAmount?.let { putDouble(CREDIT_AMOUNT, it) }
                    putString(RATE, rate)
                }
            }
    }
}

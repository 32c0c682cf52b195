/*
 * Builds the opening form from the deposit and term index in the arguments and the client's open
 * accounts in the term's currency. The button runs open, which calls openDeposit and then
 * getDocsToSign off the main thread within the view's lifecycle scope. A server request for a code
 * goes through showCustomErrorDialog to the code dialog and back to onReconfirmClicked.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.DepositProduct
import ru.taltavia.faktura.multibank.model.OpenDepositRequestBody
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.sign_fragment.BBOSignFragment
import ru.taltavia.faktura.multibank.util.NumberUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.request.Request

/**
 * The deposit's opening form for the term chosen on its card: the amount and the account it comes
 * from. openDeposit is confirmed with the one-time code; then the deposit's documents to sign
 * (getDocsToSign) go to the paperless signing steps (BBOSignFragment).
 */
class DepositOpenFormFragment : DataDroidFragment() {

    /**
     * Set in onViewCreated and read by open afterwards.
     */
    private lateinit var accounts: List<Account>
    private lateinit var accountView: Spinner
    private lateinit var amountView: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_deposit_open_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The deposit argument is required, and TERM must be a valid index into its terms.
        val deposit = requireArguments().getParcelable<DepositProduct>(DEPOSIT)!!
        val term = deposit.terms[requireArguments().getInt(TERM)]
        view.findViewById<TextView>(R.id.depositOpenTerm).text = listOf(
            deposit.name,
            getString(R.string.deposit_term_days, term.periodDays),
            getString(R.string.deposit_term_rate, NumberUtils.formatSum(term.rate)),
        ).joinToString("\n")
        val info = KoinJavaComponent.get(IProductInfoInteractor::class.java).value()
        // Keeps accounts that are not closed and whose currency code equals the term's. The
        // spinner rows follow this list's order, so a position selects the same account.
        accounts = info.accounts.orEmpty().filter { !it.isClose && it.currencyCode == term.currency?.code }
        accountView = view.findViewById(R.id.depositOpenAccount)
        accountView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item,
            accounts.map { "${it.name} ${NumberUtils.formatSum(it.balance)} ${it.currencyCode}" })
        amountView = view.findViewById(R.id.depositOpenAmount)
        view.findViewById<Button>(R.id.depositOpenButton).setOnClickListener { open(null) }
    }

    /** Sends the form; [code] is the one-time code once the server has asked for it. */
    private fun open(code: String?) {
        val deposit = requireArguments().getParcelable<DepositProduct>(DEPOSIT)!!
        val term = deposit.terms[requireArguments().getInt(TERM)]
        // With no selectable account, for example none in the term's currency, nothing is sent.
        val account = accounts.getOrNull(accountView.selectedItemPosition) ?: return
        // The ends are trimmed and a decimal comma becomes a dot, so "1500,50" is sent as
        // "1500.50". The code is null on the first attempt.
        val body = OpenDepositRequestBody(deposit.id, term.periodDays, amountView.text.toString().trim().replace(',', '.'),
            account.id, code)
        // Tied to the view's lifecycle, so the work is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val api = ApiProvider.get(ApiProvider.generateCommonInfo())
            val response = withContext(Dispatchers.IO) {
                try {
                    val opened = api.openDeposit(body)
                    // getDocsToSign runs only when openDeposit did not return an error. An error
                    // from getDocsToSign is reported the same way, although the deposit is open by
                    // then.
                    if (opened is ApiResponse.Error) opened
                    else api.getDocsToSign(ApiProvider.generateCommonInfo())
                } catch (e: Exception) {
                    // Any thrown exception becomes null, which shows the generic network error
                    // message.
                    null
                }
            }
            when (response) {
                null -> showCustomErrorDialog(null)
                is ApiResponse.Error -> showCustomErrorDialog(response.exception)
                is ApiResponse.Success -> {
                    // The deposit opened: the finances reload for the screens kept below, as other operations do.
                    KoinJavaComponent.get(IGetMyFinancesPageInteractor::class.java).update()
                    (response.data as? ru.taltavia.faktura.multibank.model.DocsToSign)?.packageId?.let {
                        // When the data is not a DocsToSign or has no packageId, the screen stays
                        // as it is.
                        replaceLastFragment(BBOSignFragment.newInstance(it))
                    }
                }
            }
        }
    }

    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        // The verified request is ignored: the form is sent again from its current values, with
        // the code.
        open(code)
    }

    override fun setTitle() {
        setTitle(R.string.deposits_title)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_deposit_open_form", null)
    }

    companion object {
        private const val DEPOSIT = "deposit"
        private const val TERM = "term"

        @JvmStatic
        fun newInstance(deposit: DepositProduct, term: Int) = DepositOpenFormFragment().apply {
            arguments = Bundle().apply {
                putParcelable(DEPOSIT, deposit)
                putInt(TERM, term)
            }
        }
    }
}

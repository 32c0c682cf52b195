/*
 * Shows the form for opening a bank account product and sends the open-account request built from
 * it. requestData reads the product from the arguments and restores any saved form and currency.
 * It creates the accounts helper and the Courses view, and asks the server for the form only when
 * none was restored. The listener stores the loaded form, sets the title and runs checkForm.
 * Choosing a currency in the list calls onCurrencyClick, which rebuilds the replenishment block
 * and the bulleted term list from the term for that currency. createRequest then reads only the
 * controls that are visible.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.AccountOpenFormRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.OpenAccountRequest
import ru.taltavia.faktura.multibank.databinding.FragmentAccountOpenFormBinding
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.model.AccountOpenForm
import ru.taltavia.faktura.multibank.model.AccountProduct
import ru.taltavia.faktura.multibank.model.AccountProductTerm
import ru.taltavia.faktura.multibank.model.AdditionalFieldForCombobox
import ru.taltavia.faktura.multibank.model.Courses
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.model.forms.AccountsRequestHelper
import ru.taltavia.faktura.multibank.model.forms.FileControl
import ru.taltavia.faktura.multibank.model.forms.TransferTextboxControl
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.ui.BackInterface
import ru.taltavia.faktura.multibank.ui.adapter.CurrenciesVerticalAdapter
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.NumberUtils
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.setSpannableText
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.permissions.PermissionUtils
import ru.taltavia.faktura.network.request.Request

/**
 * Acts as host for several collaborators. It supplies the accounts helper and reacts to
 * accountsLoaded, takes currency clicks from the list adapter, takes file download clicks from
 * attachments, and feeds the Courses view its sum control and hint text.
 */
class AccountOpenFormFragment : FormFragment(), AccountsRequestHelper.Host,
    BackInterface, CurrenciesVerticalAdapter.ClickListener, FileControl.IDownloadListener,
    Courses.CoursesView {
    /**
     * Inflated once in getViewOrBinding and reused whenever the view is created again, so controls
     * keep their state.
     */
    private lateinit var binding: FragmentAccountOpenFormBinding

    /**
     * Stays 0 when the arguments carry no product id, and that 0 is sent in both requests.
     */
    private var productId: Long = 0
    /**
     * Null until the server answers or saved state supplies it; a null form after requestData
     * means a fresh request was sent.
     */
    private var form: AccountOpenForm? = null
    private var accountProduct: AccountProduct? = null
    private lateinit var accountsRequestHelper: AccountsRequestHelper
    /**
     * Restored selection handed to the currency adapter so the same currency is preselected after
     * recreation.
     */
    private var savedCurrency: Currency? = null

    /**
     * Created in requestData; the account and amount callbacks set up in createForm use it, so it
     * must exist before those callbacks fire.
     */
    private lateinit var courses: Courses

    override fun getViewOrBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        // Guards against inflating a second binding, which would drop the controls already filled
        // in.
        if (!::binding.isInitialized) {
            binding = FragmentAccountOpenFormBinding.inflate(inflater, container, false)
            binding.formLayout.holdsFixedControls()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragmentAccountOpenFormBackButton.setOnClickListener { onBackPressed() }
    }

    override fun requestData(savedInstanceState: Bundle?) {
        // Missing arguments fall back to 0 instead of failing.
        productId = arguments?.getLong(PRODUCT_ID) ?: 0L
        // typed getParcelable is available from API 33
        accountProduct = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable(PRODUCT_KEY, AccountProduct::class.java)
            else it.getParcelable<Parcelable>(PRODUCT_KEY) as? AccountProduct
        }
        // The bank label is only ever made visible here, when the passed product has a non-empty
        // bank name; otherwise it keeps its layout visibility.
        if (!accountProduct?.bankName.isNullOrEmpty()) {
            binding.bankName.visibility = View.VISIBLE
            binding.bankName.text = accountProduct?.bankName
        }
        // Built before the saved form is restored so it can read its own part of
        // savedInstanceState.
        accountsRequestHelper = AccountsRequestHelper(this, savedInstanceState)
        viewsState.setBtnText(R.string.open_account)

        // Form and currency are saved together in onSaveInstanceState, so a saved bundle normally
        // restores both.
        if (savedInstanceState != null) {
            savedCurrency =
                if (Build.VERSION.SDK_INT >= 33) savedInstanceState.getParcelable(CURRENCY_KEY, Currency::class.java)
                else savedInstanceState.getParcelable<Parcelable>(CURRENCY_KEY) as? Currency
            form =
                if (Build.VERSION.SDK_INT >= 33) savedInstanceState.getParcelable(SAVED_FORM, AccountOpenForm::class.java)
                else savedInstanceState.getParcelable<Parcelable>(SAVED_FORM) as? AccountOpenForm
        }

        courses = Courses.create(savedInstanceState, this, viewsState.content)

        // Skipping the request when a form was restored avoids reloading after a configuration
        // change; OpenFormRequestListener fills the form otherwise.
        if (form == null) {
            val openFormRequest = AccountOpenFormRequest(productId)
                .addListener(OpenFormRequestListener(this))
            sendRequest(openFormRequest)
        }
    }

    /**
     * If the form has account fields and the helper reports its accounts are not ready, this
     * returns false without calling the base check. accountsLoaded calls checkForm again later. A
     * null form skips the account check.
     */
    override fun checkForm(): Boolean =
        if (form?.containsAccountsFields() == true && !accountsRequestHelper.checkAccounts())
            false
        else
            super.checkForm()


    /**
     * Fails with the bank contact message when there is no form or the form cannot be opened,
     * before any view is touched.
     */
    @Throws(NoPayAccountsException::class, NoValidFormException::class)
    override fun createForm() {
        if (form?.canOpen() != true)
            throw NoValidFormException(getStringFromRemote(R.string.to_open_account_contact_your_bank))

        with(binding) {
            // The adapter holds the selected currency that the currency property reads. It must be
            // set before onCurrencyClick runs at the end of this method.
            currenciesList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            currenciesList.adapter = CurrenciesVerticalAdapter(this@AccountOpenFormFragment, form?.currencies, savedCurrency)

            // The branch picker is hidden without offices and read-only when there is exactly one,
            // since there is nothing to choose.
            if (form?.offices.isNullOrEmpty())
                binding.bankBranch.visibility = View.GONE
            else {
                binding.bankBranch.setReadOnly(form?.offices?.size == 1)
                binding.bankBranch.validateLoadedData(form?.offices)
            }

            form?.description?.let { description -> setSpannableText(this.description, description) }
            // Without a link the spacer is hidden only if the description is hidden too, so the
            // spacer stays while either is shown.
            if (form?.url.isNullOrEmpty()) {
                url.visibility = View.GONE
                if (description.visibility == View.GONE)
                    descriptionSpace.visibility = View.GONE
            } else
                url.setOnClickListener { ActionUtils.actionView(context, form?.url) }


            form?.let {
                it.fileNames?.let { fileNames ->
                    attachContainer.removeAllViews()
                    val fileNamesCount = fileNames.size
                    for (i in 0 until fileNamesCount) {
                        val fileName = fileNames[i]
                        val view = FileControl(context)
                        // Each attachment gets the product id and its index in fileNames, e.g. the
                        // third file gets index 2.
                        view.setDownloadMode("ACCOUNT_PRODUCT", fileName, productId.toString(), i)
                        view.setFragment(this@AccountOpenFormFragment)
                        attachContainer.addView(view)
                    }
                }
            }

            amount.selectCurrencyTo()
            account.setFragment(this@AccountOpenFormFragment)
            account.setCallable {
                // EMPTY_VALUE is the "add funds later" choice added in generateReplenishBlock;
                // picking it hides the amount and the rates.
                val amountVisibility = if (EMPTY_VALUE == account.value) View.GONE else View.VISIBLE
                amount.visibility = amountVisibility
                courses.visibility = amountVisibility
                if (!account.isEmptyProduct) {
                    // For a real account the amount converts from that account's currency to the
                    // selected product currency, and the rates are refreshed.
                    amount.setCurrencyFromTo(account.bankId, account.currency, currency, true)
                    courses.accountChanged()
                }
            }
            // Defaults the picker to "add funds later", so amount and rates start hidden.
            account.setNewDefValue(EMPTY_VALUE)
        }
        // Builds both term blocks once for the preselected currency; later currency clicks rebuild
        // them.
        onCurrencyClick()
        // Each amount change refreshes the exchange-rate hint.
        binding.amount.setCallable { courses.updateHintCourse(true) }

        with(binding.agreement) {
            setAgreementText(form?.agreement, true, true)
            setValidateText(getStringFromRemote(R.string.account_agree_warning))
            setFragment(this@AccountOpenFormFragment)
        }
    }

    /**
     * Uses the product name when the form has one, otherwise the generic open-account title.
     */
    override fun setTitle() {
        val title = form?.name?.let { getStringFromRemote(R.string.open_product_name, it) }
            ?: getStringFromRemote(R.string.open_account)
        binding.fragmentAccountOpenFormTitleAccount.text = title
    }

    /**
     * Both blocks use the term for the current currency; with no form or no selection the term is
     * null and both blocks are hidden.
     */
    override fun onCurrencyClick() {
        generateReplenishBlock(form?.getTerm(currency))
        generateAdditionalTerms(form?.getTerm(currency))
    }

    private fun generateReplenishBlock(term: AccountProductTerm?) {
        val accountIds = term?.accountsForOpen
        // Hidden when there is no term or the term lists no accounts that may fund the opening.
        if (term == null || accountIds.isNullOrEmpty())
            binding.replenishBlock.visibility = View.GONE
        else {
            binding.replenishBlock.visibility = View.VISIBLE

            val entryCurrency = term.currency
            binding.amount.setCurrency(entryCurrency)
            // Cleared so that switching currency does not keep limits from the previous term.
            binding.amount.clearValidators()

            val minEntryAmount = term.minEntryAmount
            val maxEntryAmount = term.maxEntryAmount
            val minAmountCurrency = term.minEntryCurrency
            val maxAmountCurrency = term.maxEntryCurrency
            // A limit applies only when it is in the entry currency. With entry RUB, a minimum of
            // 1000 RUB and a maximum of 500 USD, only minValue(1000) is added.
            if (entryCurrency != null) {
                binding.amount.addValidator(Validator.SUM_VALIDATOR)
                if (entryCurrency == minAmountCurrency && minEntryAmount != null)
                    binding.amount.addValidator(Validator.minValue(minEntryAmount))
                if (entryCurrency == maxAmountCurrency && maxEntryAmount != null)
                    binding.amount.addValidator(Validator.maxValue(maxEntryAmount))
            }

            val hint: String?
            if (term.hasStaticEntryAmount()) {
                binding.amount.setReadOnly(true)
                binding.amount.setNewDefValue(minEntryAmount.toString())
                hint = null
            } else {
                binding.amount.setReadOnly(false)
                hint = StringUtils.generateFromToAmountsWithDash(context, minEntryAmount, minAmountCurrency, maxEntryAmount, maxAmountCurrency)
            }
            binding.amount.setErrorHint(hint)

            // Restricts the account picker to the accounts allowed for this term.
            binding.account.setIds(accountIds, true)

            // Adds the "add funds later" option under EMPTY_VALUE. A NoPayAccountsException is
            // only recorded, so the block stays visible.
            try {
                binding.account.addToAccountsRequestHelper(
                    this,
                    AdditionalFieldForCombobox(
                        EMPTY_VALUE,
                        getStringFromRemote(R.string.add_funds_to_account_later)
                    )
                )
            } catch (e: NoPayAccountsException) {
                FakturaApp.crashlytics.recordException(e)
            }
        }
    }

    private fun generateAdditionalTerms(term: AccountProductTerm?) {
        // remove all additional terms views except the first one
        for (i in binding.additionalTerms.childCount - 1 downTo 1)
            binding.additionalTerms.removeViewAt(i)
        // Hidden until at least one property line is produced; a null term leaves it hidden and
        // empty.
        binding.additionalTerms.visibility = View.GONE
        term ?: return

        // Sized for the five kinds of property lines built below.
        val termProperties = ArrayList<String>(5)

        val creditEnable = term.isCreditEnabled
        // A null flag adds no line; true and false pick opposite texts.
        creditEnable?.let {
            termProperties.add(
                getStringFromRemote(
                    if (it) R.string.product_credit_yes
                    else R.string.product_credit_no
                )
            )
        }

        val debitEnable = term.isDebitEnabled
        debitEnable?.let {
            termProperties.add(
                getStringFromRemote(
                    if (it) R.string.product_debit_yes
                    else R.string.product_debit_no
                )
            )
        }

        val initialAmount = StringUtils.generateFromToAmounts(
            context,
            term.minEntryAmount,
            term.minEntryCurrency,
            term.maxEntryAmount,
            term.maxEntryCurrency
        )
        if (!initialAmount.isNullOrEmpty())
            termProperties.add(getStringFromRemote(R.string.product_initial_amount, initialAmount))

        val additionalAmount = StringUtils.generateFromToAmounts(
            context,
            term.minCreditAmount,
            term.minCreditCurrency,
            term.maxCreditAmount,
            term.maxCreditCurrency
        )
        if (!additionalAmount.isNullOrEmpty())
            termProperties.add(
                getStringFromRemote(
                    R.string.product_additional_contributions,
                    additionalAmount
                )
            )

        val minBalanceAmount = term.minBalanceAmount
        val minBalancePercent = term.minBalancePercent
        // A fixed amount wins over a percentage. The currency symbol is appended only when known,
        // and the percentage is truncated, e.g. 10.7 becomes "10%". With neither value there is no
        // line.
        val minBalance = if (minBalanceAmount != null) {
            val minBalanceCurrency = term.minBalanceCurrency
            NumberUtils.formatSum(minBalanceAmount) +
                    if (minBalanceCurrency == null) "" else " " + minBalanceCurrency.currencySymbol
        } else if (minBalancePercent == null) {
            null
        } else
            minBalancePercent.toInt().toString() + "%"
        if (!minBalance.isNullOrEmpty())
            termProperties.add(getStringFromRemote(R.string.product_minimum_balance, minBalance))

        if (termProperties.isNotEmpty()) {
            binding.additionalTerms.visibility = View.VISIBLE
            val inflater = LayoutInflater.from(context)
            for (termProperty in termProperties) {
                // Inflated against the container for its layout params but not attached, then
                // added explicitly.
                val view = inflater.inflate(R.layout.dot_text, binding.additionalTerms, false)
                (view.findViewById<View>(R.id.text) as TextView).text = termProperty
                binding.additionalTerms.addView(view)
            }
        }
    }

    /**
     * Null when the adapter is not set yet or nothing is selected.
     */
    private val currency: Currency?
        get() = (binding.currenciesList.adapter as? CurrenciesVerticalAdapter)?.current

    override fun customBackBehaviour(): Boolean = oneProductBackBehaviour()

    // FileControl.IDownloadListener listener
    override fun download(control: FileControl) {
        // Keeps the clicked control so the permission-gated action knows which file to fetch.
        hostControl = control
        PermissionUtils.safeCalledAction(this)
    }

    /**
     * When the amount involves a currency exchange, the chosen account must allow debits.
     * Otherwise an error is shown and the base validation is skipped.
     */
    override fun validate(): Boolean {
        if (binding.amount.isCurrencyExchange()) {
            val account = binding.account.account
            if (account?.permissions?.isDebitAvailable != true) {
                showValidateError(R.string.no_conversion_from_account)
                return false
            }
        }
        return super.validate()
    }

    /**
     * Only controls whose own visibility is VISIBLE contribute values; hidden ones send null.
     */
    override fun createRequest(): Request {
        val request = OpenAccountRequest(
            productId,
            currency?.code,
            if (binding.bankBranch.visibility == View.VISIBLE) binding.bankBranch.value else null,
            if (binding.account.visibility == View.VISIBLE) binding.account.value else null,
            if (binding.amount.visibility == View.VISIBLE) binding.amount.value else null
        )
        return request
    }

    override fun getCourses() = courses

    /**
     * Returns no text when there is no exchange or no account, the exchange text when online rates
     * are allowed, and 0 otherwise.
     */
    override fun getCoursesText(): Int {
        if (binding.amount.isCurrencyExchange() && binding.account.account != null)
            return if (binding.account.account?.permissions?.isOnlineRateAvailable == true)
                R.string.currency_exchange_empty_course
            else
                0
        return R.string.empty
    }

    override fun getSumView(): TransferTextboxControl? = binding.amount

    override fun getAccountsRequestHelper(): AccountsRequestHelper? = accountsRequestHelper

    /**
     * The result code is ignored; the form is checked again once accounts arrive.
     */
    override fun accountsLoaded(resultAccountsLoaded: Int) {
        checkForm()
    }

    override fun getConfirmMessage(): String
        = getStringFromRemote(
            R.string.application_complete,
            getStringFromRemote(R.string.application_complete_go_to)
        )

    /**
     * The clickable link in the confirmation appears only when the selected bank's settings show
     * the documents section; onSpanClick handles the click.
     */
    override fun getClickableSpanText(): String? {
        val settings = BanksHelper.getSelectedBankSettings()
        return if (settings != null && settings.isShowDocsSection)
            getStringFromRemote(R.string.application_complete_go_to)
        else
            null
    }

    override fun onSpanClick() {
        drawerMenu?.onDrawerItemClick(NotificationsFragment.newInstance(), false)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_open_account", null)
    }

    /**
     * Saving the form lets requestData skip the network request when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SAVED_FORM, form)
        outState.putParcelable(CURRENCY_KEY, currency)
        courses.saveState(outState)
    }

    /**
     * Reads the form under "json/accountOpenForm". A null result bundle leaves the form null
     * before the title and form check run.
     */
    private class OpenFormRequestListener constructor(fragment: AccountOpenFormFragment) :
        InsteadOfContentRequestListener<AccountOpenFormFragment>(fragment, null) {
        override fun setBundle(resultData: Bundle?) {
            fragment.form =
                resultData?.let {
                    if (Build.VERSION.SDK_INT >= 33) it.getParcelable("json/accountOpenForm", AccountOpenForm::class.java)
                    else it.getParcelable<Parcelable>("json/accountOpenForm") as? AccountOpenForm
                }
            fragment.setTitle()
            fragment.checkForm()
        }
    }

    companion object {
        private const val PRODUCT_ID = "acproduct_id"
        private const val PRODUCT_KEY = "acproduct"
        private const val CURRENCY_KEY = "currency_key"
        /**
         * Value of the "add funds later" account choice; the account callback compares against it.
         */
        private const val EMPTY_VALUE = "-1"
        private const val SAVED_FORM = "saved_form"

        /**
         * Passes only the id, so no bank name label is shown. The "opk_one_prod" flag is stored
         * under a key this class never reads.
         */
        fun newInstance(productId: Long, hideProductsPage: Boolean): Fragment = AccountOpenFormFragment().apply {
            arguments = Bundle().apply {
                putLong(PRODUCT_ID, productId)
                putBoolean("opk_one_prod", hideProductsPage)
            }
        }

        /**
         * Also passes the whole product, which lets requestData show its bank name.
         */
        fun newInstance(accountProduct: AccountProduct, hideProductsPage: Boolean): Fragment = AccountOpenFormFragment().apply {
            arguments = Bundle().apply {
                putLong(PRODUCT_ID, accountProduct.id)
                putParcelable(PRODUCT_KEY, accountProduct)
                putBoolean("opk_one_prod", hideProductsPage)
            }
        }
    }
}

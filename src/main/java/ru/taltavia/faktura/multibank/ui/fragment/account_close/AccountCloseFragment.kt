/*
 * Runs the screen for closing an account. requestData restores the close form and any sent
 * document from saved state; if neither is there, it asks the server for the form. accountsLoaded
 * then calls checkForm, which leads to createForm. createForm either shows the sent document in
 * place of the form, or builds a transfer-direction combobox with the controls for each direction
 * the form offers. The combobox callback shows only the chosen direction's controls and refreshes
 * courses. An error with code 15 on the close request stores the returned document and rebuilds
 * the screen so it shows that document.
 */
package ru.taltavia.faktura.multibank.ui.fragment.account_close

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.jvm.JvmStatic
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.AccountCloseFormRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.CloseAccountRequest
import ru.taltavia.faktura.multibank.datamanager.BanksHelper.getSelectedBankSettings
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.AccountCloseForm
import ru.taltavia.faktura.multibank.model.AccountCloseForm.Direction
import ru.taltavia.faktura.multibank.model.ConversionInOutPair
import ru.taltavia.faktura.multibank.model.Courses
import ru.taltavia.faktura.multibank.model.Courses.CoursesSumView
import ru.taltavia.faktura.multibank.model.Courses.CoursesView
import ru.taltavia.faktura.multibank.model.forms.AccountsControl
import ru.taltavia.faktura.multibank.model.forms.AccountsRequestHelper
import ru.taltavia.faktura.multibank.model.forms.Callable
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.model.forms.ValidateControl
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.ui.fragment.AccountDocFragment
import ru.taltavia.faktura.multibank.ui.fragment.FormFragment
import ru.taltavia.faktura.multibank.ui.fragment.FreeDocHolder
import ru.taltavia.faktura.multibank.ui.fragment.SearchItemFragment
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.AccountDetailFragment
import ru.taltavia.faktura.multibank.util.UiUtils.TRANSPARENT
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request

/**
 * Acts as host for the accounts helper, the item search, the courses view and the callback of the
 * "to" accounts control, so each of these calls back into this one fragment.
 */
class AccountCloseFragment : FormFragment(), AccountsRequestHelper.Host,
    SearchItemFragment.Host,
    CoursesView, View.OnClickListener,
    Callable {

    /**
     * Read from the fragment arguments in requestData; it stays null when there are no arguments,
     * and then no form or close request is sent.
     */
    private var account: Account? = null
    private lateinit var courses: Courses
    private lateinit var accountsRequestHelper: AccountsRequestHelper
    /**
     * Set only when the close form offers Direction.OWN. Otherwise it stays null, which turns off
     * currency exchange and the courses text.
     */
    private var to: AccountsControl? = null
    private var coursesSumView: Courses.CoursesSumView? = null
    /**
     * Comes from saved state or from FormRequestListener. createForm refuses to build when it is
     * null or invalid.
     */
    private var closeForm: AccountCloseForm? = null
    /**
     * Set from saved state or from an error with code 15. While it is non-null, createForm shows
     * this document instead of the form fields.
     */
    private var sentDocument: Document? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The heading shows the account name; it is null when the arguments held no account.
        view.findViewById<TextView>(R.id.closeAccountText).text = account?.name
    }

    override fun setTitle() {
        setTitle(R.string.closing_account)
    }

    override fun checkForm(): Boolean {
        // The content tag is set only once the sent document is shown. After that this returns
        // false without calling super, so the screen is not rebuilt over the document.
        return viewsState.content.tag == null && super.checkForm()
    }

    override fun createForm() {
        // The document branch hides the form layout and fills the offer block with one document
        // holder.
        if (sentDocument != null) {
            formLayout.visibility = View.GONE
            val holderLayout = viewsState.content.findViewById<ViewGroup>(R.id.offer_block)
            holderLayout.visibility = View.VISIBLE
            val inflater = LayoutInflater.from(context)
            val newHolder = FreeDocHolder.createHolder(inflater, holderLayout)
            if (sentDocument != null) {
                newHolder.bind(sentDocument!!, null)
                newHolder.itemView.setOnClickListener(this)
                holderLayout.addView(newHolder.itemView)
                viewsState.content.setBackgroundColor(TRANSPARENT)
                // Marks the content as showing a document, which checkForm tests.
                viewsState.content.tag = sentDocument
            }
        } else {

            // A missing or invalid form ends building with NoValidFormException, whose message
            // tells the user to contact the bank.
            if (closeForm == null || !closeForm!!.isValid) {
                throw NoValidFormException(getStringFromRemote(R.string.to_close_account_contact_your_bank))
            }
            formLayout.addColorTitle(R.string.close_account_transfer_money)
            // A required combobox under the KIND key, with its name hidden. It holds one item per
            // transfer direction in the close form.
            val transferDirectionField = Field.newCombobox(KIND, R.string.empty, null, true, null)
            val transferDirection = formLayout.addCombobox(transferDirectionField)
            transferDirection.hideName()
            val selectItems: MutableList<SelectItem> = ArrayList(3)
            if (closeForm != null) {
                for (direction in closeForm!!.transferDirections) {
                    // The item key is the enum name, which Direction.getDirection maps back to a
                    // direction inside the combobox callback.
                    selectItems.add(SelectItem(direction.direction.name, direction.getName(context)))
                    when (direction.direction) {
                        Direction.OWN -> {
                            val toField = Field.newCombobox(INNER_TO, R.string.payment_to, direction.accounts, true, null)
                            // Passing this as host lets the accounts control use the fragment's
                            // accounts helper and search.
                            to = formLayout.addAccountsControl(toField, this).setColorTitle() as AccountsControl
                        }

                        Direction.OTHER -> {
                            val bankSettings = getSelectedBankSettings()
                            // With no selected bank settings, the account textbox does not enforce
                            // account20only.
                            val account20only = bankSettings?.account20only() ?: false
                            val otherToField = Field.newAccountTextboxField(
                                context,
                                OTHER_TO,
                                R.string.account_recipient,
                                null,
                                account20only,
                                true,
                                false
                            )
                            formLayout.addAccountTextbox(otherToField, account20only)
                            val otherUserField = Field.newTextbox(
                                OTHER_USER, R.string.fio_recipient, R.string.fio_recipient_hint, null
                            ).setRequired(true)
                            // Caps the recipient name at 160 characters.
                            otherUserField.addValidator(Validator.maxLength(160))
                            formLayout.addTextbox(otherUserField)
                            val otherBankField = Field.newTextbox(
                                OTHER_BANK, R.string.account_props_bank, R.string.bank_hint, null
                            ).setRequired(true)
                            formLayout.addAutoComplete(otherBankField, this)
                        }

                        else -> { }
                    }
                }
            }

            // Loads the collected items as the combobox options; the list is empty if the form has
            // no directions.
            transferDirection.validateLoadedData(selectItems)
            // Show only the controls of the chosen transfer direction
            transferDirection.callable = Callable {
                // A value that maps to neither OWN nor OTHER leaves all four controls GONE.
                val direction = Direction.getDirection(transferDirection.value)
                var toType = View.GONE
                var otherToType = View.GONE
                var otherUserType = View.GONE
                var otherBankType = View.GONE
                when (direction) {
                    Direction.OWN -> toType = View.VISIBLE

                    Direction.OTHER -> {
                        otherToType = View.VISIBLE
                        otherUserType = View.VISIBLE
                        otherBankType = View.VISIBLE
                    }

                    else -> { }
                }
                // Controls that were never added come back null and are skipped by
                // setControlVisibility.
                setControlVisibility(to, toType)
                setControlVisibility(formLayout.getValidateControl(OTHER_TO), otherToType)
                setControlVisibility(formLayout.getValidateControl(OTHER_USER), otherUserType)
                setControlVisibility(formLayout.getValidateControl(OTHER_BANK), otherBankType)
                // Recalculates courses, because the visibility of "to" decides whether an exchange
                // applies.
                courses.accountChanged()
            }
            // Describes the write-off amount to courses. For example, a RUB account with a visible
            // USD target gives an exchange; a visible RUB target or a hidden one does not.
            coursesSumView = object : CoursesSumView {
                override fun isCurrencyExchange(): Boolean {
                    return to != null && to!!.visibility == View.VISIBLE && account?.currencyCode != null
                            && account?.currencyCode != to?.currencyCode

                }

                override fun getDoubleValue(): Double? {
                    // The amount is the account's pay sum, or null when there is no account.
                    return account?.getPaySum(null)
                }

                // Runs at creation, after the loop has set "to". A change of target account then
                // calls methodToPass.
                init {
                    if (to != null) {
                        to!!.callable = this@AccountCloseFragment
                    }
                }

                override fun getPair(): ConversionInOutPair? {
                    return if (to != null && account != null) {
                        // The conversion goes from the account currency to the target currency
                        // within the account's bank.
                        ConversionInOutPair(account?.bankId, account?.currency, to?.currency)
                    } else {
                        null
                    }
                }

                override fun isThisWriteOff(): Boolean {
                    // The amount is always treated as taken from the closing account.
                    return true
                }
            }
            // The direction chosen at the start shows its own controls only.
            transferDirection.callMethodToPass()


        }
    }

    private fun setControlVisibility(control: ValidateControl?, visibility: Int) {
        control?.visibility = visibility
    }

    override fun methodToPass() {
        // Courses are refreshed only when no target control exists or it holds a product.
        if (to == null || !to!!.isEmptyProduct) courses.accountChanged()
    }

    override fun onFormCreated() {
        // The submit button is hidden while a sent document is shown.
        viewsState.btn.visibility = if (sentDocument == null) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // A tap on the document holder opens that document.
        innerClick(AccountDocFragment.newInstance(sentDocument))
    }

    override fun createRequest(): Request? {
        // Sends no request when there is no account; the close request reads its values from the
        // form layout.
        return account?.let { CloseAccountRequest(it.id, formLayout) }
    }

    @Suppress("DEPRECATION")
    override fun showCustomErrorDialog(ex: CustomRequestException?, request: Request?, typeListener: Int) =
        if (ex?.errorCode == 15) {
            // From API 33 the typed getParcelable is used; older versions use the untyped call and
            // a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                sentDocument = ex?.details?.getParcelable(
                    "json/accountCloseForm",
                    Document::class.java
                )
            } else {
                sentDocument = ex?.details?.getParcelable<Parcelable>(
                    "json/accountCloseForm"
                ) as? Document
            }

            checkForm()
            true
        } else {
            super.showCustomErrorDialog(ex, request, typeListener)
        }

    override fun getCourses(): Courses {
        return courses
    }

    override fun getCoursesText(): Int {
        // Uses the same exchange test as isCurrencyExchange. An exchange gives the exchange text
        // only when online rates are allowed, and 0 otherwise; no exchange gives R.string.empty.
        return if (to != null && to!!.visibility == View.VISIBLE &&
            account?.currencyCode != null && account?.currencyCode != to?.currencyCode
        ) {
            if (account?.permissions?.isOnlineRateAvailable == true) R.string.currency_exchange_empty_course else 0
        } else {
            R.string.empty
        }
    }

    override fun getSumView(): CoursesSumView? {
        return coursesSumView
    }

    @Suppress("DEPRECATION")
    override fun requestData(savedInstanceState: Bundle?) {
        // Courses is created first because saving state and the callbacks built later read this
        // lateinit field.
        courses = Courses.create(savedInstanceState, this, viewsState.content)
        arguments?.let {
            account = AccountDetailFragment.getAccount(it)
        }
        accountsRequestHelper = AccountsRequestHelper(this, savedInstanceState)

        // Restores the state written by onSaveInstanceState under the same keys.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            closeForm = savedInstanceState?.getParcelable(
                SAVED_BUNDLE_DATA,
                AccountCloseForm::class.java
            )
            sentDocument =
                savedInstanceState?.getParcelable(KIND, Document::class.java)
        } else {
            closeForm =
                savedInstanceState?.getParcelable<Parcelable>(SAVED_BUNDLE_DATA) as? AccountCloseForm
            sentDocument = savedInstanceState?.getParcelable<Parcelable>(KIND) as? Document
        }
        // The form is requested only when nothing was restored and an account exists; its listener
        // later fills closeForm.
        if (closeForm == null && sentDocument == null) {
            account?.let {
                sendRequest(
                    AccountCloseFormRequest(it.id)
                        .addListener(FormRequestListener(this))
                )
            }
        }
        // Leads to accountsLoaded, which starts or blocks form building.
        accountsRequestHelper.checkAccounts()
    }

    /**
     * Receives the form response, stores the parsed form on the fragment and calls checkForm to
     * build the screen.
     */
    private class FormRequestListener(fr: AccountCloseFragment): InsteadOfContentRequestListener<AccountCloseFragment>(fr, null) {
        @Suppress("DEPRECATION")
        override fun setBundle(resultData: Bundle?) {
            val fragment = fragment
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment!!.closeForm = resultData?.getParcelable(
                    "json/accountCloseForm",
                    AccountCloseForm::class.java
                )
            } else {
                fragment!!.closeForm =
                    resultData?.getParcelable<Parcelable>("json/accountCloseForm") as? AccountCloseForm
            }
            fragment.checkForm()
        }
    }

    override fun accountsLoaded(resultAccountsLoaded: Int) {
        // A result of 0 means accounts are available; any other value shows the empty state with
        // that value and hides the button.
        if (resultAccountsLoaded == 0) {
            checkForm()
        } else {
            viewsState.setEmptyShow(resultAccountsLoaded)
            viewsState.setEmptyImage(R.drawable.empty_payments)
            viewsState.setBtnHide()
        }
    }

    override fun getAccountsRequestHelper(): AccountsRequestHelper {
        return accountsRequestHelper
    }

    override fun getConfirmMessage() = getStringFromRemote(
        R.string.application_complete,
        getStringFromRemote(R.string.application_complete_go_to)
    )

    override fun getClickableSpanText(): String? {
        // The link text is offered only when the bank shows the documents section; otherwise there
        // is no link.
        return if (getSelectedBankSettings()?.isShowDocsSection == true) {
            getStringFromRemote(R.string.application_complete_go_to)
        } else {
            null
        }
    }

    override fun onSpanClick() {
        // The link opens notifications through the drawer menu without adding it to history.
        drawerMenu?.onDrawerItemClick(NotificationsFragment.newInstance(), false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values may be null. requestData then finds nothing and requests the form again.
        outState.putParcelable(SAVED_BUNDLE_DATA, closeForm)
        outState.putParcelable(KIND, sentDocument)
        courses.saveState(outState)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_close_account", null)
    }

    override fun getLayout() = R.layout.fragment_account_close_form

    companion object {
        @JvmStatic
        fun newInstance() = AccountCloseFragment()

        private const val SAVED_BUNDLE_DATA = "saved_bundle_data"
        /**
         * Serves both as the combobox field key and as the saved-state key for sentDocument.
         */
        private const val KIND = "transferDirection"
        /**
         * Keys of the form fields; they are also used to look up the controls whose visibility the
         * direction callback sets.
         */
        private const val INNER_TO = "payeeProduct"
        private const val OTHER_TO = "payeeAccountNumber"
        private const val OTHER_USER = "payeeName"
        private const val OTHER_BANK = "payeeBankId"
    }
}

/*
 * Form for a TRANSFER_OWN_OTHER_BANK_PHONE order: an FPS account combobox for the account to
 * credit, a read-only payer bank box and an amount. The account control's callable runs loadBanks,
 * which requests the FPS payee banks for that account's bank. BanksListener passes the answer to
 * setBanks, which publishes a filtered list to bankListInteractor. Each bank that bankInteractor
 * emits fills payerBankId and the box's text, and createRequest sends the account's bank, that id
 * and the form.
 */
package ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import io.reactivex.disposables.Disposable
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.FpsPayeeBanksRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.TransferRequest
import ru.taltavia.faktura.multibank.model.FpsPayeeBanks
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType
import ru.taltavia.faktura.multibank.model.forms.Callable
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.storage.IBankInteractor
import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.CompletedOperationListener
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment.SearchBankFragment
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.request.Request
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * Requests money from the client's own account in another bank through SBP (me2me pull): the
 * account here to credit, the other bank (picked from the SBP banks of the credited account) and
 * the amount. The other bank pays it from the client's account there (the one set for such requests).
 * The result screen then offers the agreement of the service (its link).
 */
class Me2MeRequestMoneyFragment : PaymentFragment() {

    private val bankInteractor: IBankInteractor by KoinJavaComponent.inject(IBankInteractor::class.java)
    private val bankListInteractor: IBankListInteractor by KoinJavaComponent.inject(IBankListInteractor::class.java)

    private var payerBank: TextboxControl? = null
    /**
     * Null until bankInteractor emits; createRequest passes it as it stands.
     */
    private var payerBankId: String? = null
    /** The debit bank the bank list was loaded for; a new account of another bank loads it again. */
    private var banksLoadedFor: Long? = null
    /**
     * Disposed before each resubscribe in createForm and in onDestroyView, so at most one
     * subscription writes to the form.
     */
    private var bankSubscription: Disposable? = null

    override fun getOrderType(): Order.Type = Order.Type.TRANSFER_OWN_OTHER_BANK_PHONE

    override fun getTitleName(): String = getStringFromRemote(R.string.me2me_request_money_title)

    override fun createForm() {
        fromAccountField = formLayout.addAccountsControl(
            Field.newCombobox("to", R.string.me2me_credit_to, AccountComboboxType.FPS, orderForm?.from, order != null),
            this
        )
        // loadBanks ignores repeat calls for the same bank, so this callable may fire freely.
        fromAccountField?.setCallable(Callable { loadBanks() })
        payerBank = formLayout.addTextbox(Field.newTextbox(R.string.me2me_payer_bank, R.string.me2me_payer_bank).setRequired())
        // Not focusable in touch mode, so a tap opens the bank search instead of the keyboard.
        payerBank?.editText?.isFocusableInTouchMode = false
        payerBank?.editText?.setOnClickListener { innerClick(SearchBankFragment.newInstance()) }
        formLayout.addTextbox(
            Field.newTextbox("amount", R.string.payment_sum, R.string.empty, orderForm?.sumS, true, true, true),
            this
        ).addValidator(Validator.SUM_VALIDATOR)
        viewsState.setBtnText(R.string.continue_btn)
        // Drops any subscription left from an earlier createForm call before subscribing again.
        bankSubscription?.dispose()
        bankSubscription = bankInteractor.get().subscribe { bank ->
            payerBankId = bank.id
            payerBank?.value = bank.name
        }
        loadBanks()
    }

    private fun loadBanks() {
        // Stops when there is no account control, no chosen account, or the account's bank is the
        // one already loaded; for example, two accounts in bank 5 load once, and switching to bank
        // 7 loads again.
        val account = fromAccountField ?: return
        val accountId = account.value ?: return
        if (banksLoadedFor == account.bankId) return
        // Recorded before the request, so a failed request for this bank is not sent again until
        // the bank changes.
        banksLoadedFor = account.bankId
        sendRequest(FpsPayeeBanksRequest(account.bankId, accountId, null, identifierForLogs).addListener(BanksListener(this)))
    }

    private fun setBanks(banks: FpsPayeeBanks?) {
        val list = banks?.payeeBanks
        // A null answer or an empty list shows the no_payment_accounts error and leaves the
        // previous bank list in place.
        if (list.isNullOrEmpty()) {
            viewsState.setErrorShow(R.string.no_payment_accounts)
            return
        }
        // Own accounts are not asked for money in the same bank: only the other banks are offered.
        bankListInteractor.update(list.filter { it.id != banks.defaultPayeeBank || list.size == 1 })
        viewsState.setContentShow()
    }

    override fun createRequest(): Request? {
        val account = fromAccountField ?: return null
        return TransferRequest.me2meRequestMoney(account.bankId, payerBankId, formLayout)
    }

    override fun getVerifyListener(): RequestListener = CompletedOperationListener(this)

    override fun onDestroyView() {
        bankSubscription?.dispose()
        bankSubscription = null
        super.onDestroyView()
    }

    override fun getAnalyticsCategory(): String = "transfers"

    override fun getAnalyticsScreenName(): String = "screen_me2me_request_money"

    private class BanksListener(fragment: Me2MeRequestMoneyFragment) :
        InsteadOfContentRequestListener<Me2MeRequestMoneyFragment>(fragment, null) {
        override fun setBundle(resultData: Bundle?) {
            val banks = resultData?.let {
                // API 33 and up use the typed getter; older versions cast with as?, so a value of
                // another type becomes null and setBanks shows the error.
                if (Build.VERSION.SDK_INT >= 33) it.getParcelable(BANKS, FpsPayeeBanks::class.java)
                else @Suppress("DEPRECATION") (it.getParcelable<Parcelable>(BANKS) as? FpsPayeeBanks)
            }
            fragment.setBanks(banks)
        }
    }

    private companion object {
        /**
         * Bundle key under which the banks request returns its result.
         */
        const val BANKS = "json/fpsPayeeBanks"
    }
}

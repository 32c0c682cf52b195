/*
 * Cash withdrawal screen that first loads accounts through AccountsRequestHelper and checks the
 * form only when loading reports success. The form holds the allowed cards, a text showing the
 * scanned code or a hint, and a link that opens QrScannerFragment. The scanned code returns
 * through formFragmentViewModel when this screen is shown again. validate insists on a code before
 * the base checks run. The request carries the chosen card's value and the code, and both the code
 * and the helper's state are kept in saved state.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.widget.TextView
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.CashWithdrawalByQrCodeRequest
import ru.taltavia.faktura.multibank.datamanager.AccountsListsHelper
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException
import ru.taltavia.faktura.multibank.model.forms.AccountsControl
import ru.taltavia.faktura.multibank.model.forms.AccountsRequestHelper
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragment
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.request.Request

/**
 * Cash withdrawal at the bank's ATM by its QR code: a card of those allowed
 * (AccountsListsHelper.getCashWithdrawalCards; the card screen's own card first), the code the ATM
 * shows read by the app's QR scanner, then json/cashWithdrawalByQrCode confirmed with the one-time
 * code.
 */
class CashWithdrawalByQrCodeFragment : FormFragment(), AccountsRequestHelper.Host {

    /**
     * Created in requestData; accountsLoaded and onSaveInstanceState rely on it being set by then.
     */
    private lateinit var accountsHelper: AccountsRequestHelper
    private var card: AccountsControl? = null
    private var codeText: TextView? = null
    private var qrCode: String? = null

    override fun requestData(savedInstanceState: Bundle?) {
        accountsHelper = AccountsRequestHelper(this, savedInstanceState)
        // A code scanned before recreation is restored, so the form shows it instead of the hint.
        qrCode = savedInstanceState?.getString(QR_CODE)
        viewsState.setBtnText(R.string.withdraw_cash)
        accountsHelper.checkAccounts()
    }

    override fun accountsLoaded(resultAccountsLoaded: Int) {
        // Zero means the accounts are ready and the form is checked. Any other value is the empty
        // state to show, and the button is hidden so no request can be sent.
        if (resultAccountsLoaded == 0) {
            checkForm()
        } else {
            viewsState.setEmptyShow(resultAccountsLoaded)
            viewsState.setBtnHide()
        }
    }

    override fun getAccountsRequestHelper(): AccountsRequestHelper = accountsHelper

    @Throws(NoPayAccountsException::class)
    override fun createForm() {
        val cards = AccountsListsHelper.getCashWithdrawalCards(accountsHelper.accountsInfo?.accounts)
        // The card of the card screen, if any, is preselected by its productId.
        card = formLayout.addAccountsControl(Field.newCombobox("productId", R.string.write_off_with, cards, true,
            CardDetailFragment.getCard(arguments)?.productId), this)
        codeText = formLayout.addText(qrCode ?: getString(R.string.cash_withdrawal_by_qr_hint))
        // Opening the scanner hides this screen, and the result is picked up in onHiddenChanged.
        formLayout.addText(getString(R.string.uipay_qr_scan)).setOnClickListener { innerClick(QrScannerFragment()) }
    }

    /** Under the scanner this screen is hidden: the code it decoded is taken when it shows again. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a decoded code replaces the current one; coming back without scanning keeps it.
        if (!hidden && formFragmentViewModel.isQrCodeDecoded) {
            qrCode = formFragmentViewModel.takeQrCode()
            codeText?.text = qrCode
        }
    }

    override fun validate(): Boolean {
        // The code is checked before the form's own validation, and the hint text serves as the
        // error message.
        if (qrCode == null) {
            showValidateError(getString(R.string.cash_withdrawal_by_qr_hint))
            return false
        }
        return super.validate()
    }

    override fun createRequest(): Request = CashWithdrawalByQrCodeRequest(card?.value, qrCode)

    /** The cash withdrawn: the success screen, and the finances reload for the screens kept below. */
    override fun getVerifyListener(): RequestListener = object : ConfirmationRequestListener(this) {
        override fun setBundle(resultData: Bundle?) {
            super.setBundle(resultData)
            KoinJavaComponent.get(IGetMyFinancesPageInteractor::class.java).update()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        accountsHelper.onSaveInstanceState(outState)
        // The code is saved next to the helper's state, so both are back together after
        // recreation.
        outState.putString(QR_CODE, qrCode)
    }

    override fun setTitle() {
        setTitle(R.string.withdraw_cash)
    }

    private companion object {
        const val QR_CODE = "qr_code"
    }
}

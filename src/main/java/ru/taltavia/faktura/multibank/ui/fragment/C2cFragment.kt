package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.TransferRequest
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.request.Request

/**
 * Card-to-card transfer (replenishing a card from a card of another bank). Where the processor's
 * page is configured ([C2cB2pWebViewFragment]) the transfer is made there; otherwise this screen is
 * the order itself: the other bank's card (number, expiry, CVC), the amount and the card it
 * replenishes (from the arguments), confirmed with a one-time code.
 */
class C2cFragment : PaymentFragment() {

    companion object {
        private const val CARD = "card"

        /** Replenishes (pays off) [card] from a card of another bank. */
        @JvmStatic
        fun payLoanCard(card: Card?): C2cFragment = C2cFragment().apply {
            arguments = Bundle().apply { putParcelable(CARD, card) }
        }

        /** Without a card given: one of the client's accounts to credit. */
        private val TO_TYPE = AccountComboboxType("", 0, -1)

        /** No account of the client: the paying cards of other banks bound (MPI code 102) and the choice to bind one. */
        private val FROM_TYPE = AccountComboboxType(null, 0, 102)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With the processor's page configured the transfer is made there: this screen hands over to it once.
        if (C2cB2pWebViewFragment.hasB2PUrl()) {
            if (savedInstanceState == null) replaceLastFragment(C2cB2pWebViewFragment.newInstance())
            return View(inflater.context)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getOrderType(): Order.Type = Order.Type.CARD2CARD_EXTERNAL

    override fun getTitleName(): String = getStringFromRemote(R.string.pay_c2c_title)

    @Suppress("DEPRECATION")
    override fun createForm() {
        val card = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable(CARD, Card::class.java) else it.getParcelable<Card>(CARD)
        }
        if (BanksHelper.getSelectedBankSettings().mpiSettings.getSettings(FROM_TYPE.b2pCardSettings)) {
            fromAccountField = formLayout.addAccountsControl(Field.newCombobox("from", R.string.write_off_with, FROM_TYPE, null, false), this)
        }
        formLayout.addTextbox(Field.newTextbox("pan", R.string.c2c_card_number, R.string.empty, null, false, true, true), this)
        formLayout.addTextbox(Field.newTextbox("expDate", R.string.c2c_card_expiry, R.string.c2c_card_expiry_hint, null, false, false, true), this)
        formLayout.addTextbox(Field.newTextbox("cvc", R.string.c2c_card_cvc, R.string.empty, null, false, true, true), this)
        formLayout.addAccountsControl(Field.newCombobox("to", R.string.payment_to, TO_TYPE, card?.productId, card != null), this)
            .also { field -> card?.let { field.setChosenProduct(it) } }
        formLayout.addTextbox(
            Field.newTextbox("amount", R.string.payment_sum, R.string.empty, null, true, true, true),
            this
        ).addValidator(Validator.SUM_VALIDATOR)
        viewsState.setBtnText(R.string.btn_transfer)
    }

    /** A bound card chosen pays: the details of a card typed in are not asked for. */
    override fun onChangeEvent(fieldReqKey: String?, needRequest: Boolean) {
        super.onChangeEvent(fieldReqKey, needRequest)
        val typed = fromAccountField?.payProduct == null
        listOf("pan", "expDate", "cvc").forEach { formLayout.getValidateControl(it)?.visibility = if (typed) View.VISIBLE else View.GONE }
    }

    override fun createRequest(): Request = TransferRequest.cardToCard(formLayout)

    override fun getVerifyListener(): RequestListener = CompletedOperationListener(this)

    override fun getAnalyticsCategory(): String = "transfers"
}

package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.TransferRequest
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.Loan
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.PayProduct
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType
import ru.taltavia.faktura.multibank.model.forms.AccountsControl
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.util.NumberUtils
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.request.Request

/**
 * Transfer between the user's own products. Which transfer it is (replenishing a card, exchanging
 * currency, a deposit's replenishment or withdrawal...) is its [Section], kept in the arguments so
 * the confirmation and analytics can tell them apart. The form: the account to debit (the accounts
 * that may pay), where the money goes (the given card or account, else a choice of the client's
 * accounts) and the amount; the transfer is confirmed with a one-time code. Between accounts of
 * different currencies the exchange is confirmed first on [ConfirmExchangeTransferFragment].
 */
class TransferInnerFragment : PaymentFragment() {

    enum class Section {
        TRANSFER_TYPE,
        CURRENCY_EXCHANGE,
        DEPOSIT_REPLENISH,
        DEPOSIT_TAKE_OFF,
        DEPOSIT_EXCHANGE,
        CARD_REPLENISH,
        CARD_BONUS_TRANSFER
    }

    companion object {
        private const val SECTION = "section"
        private const val CARD = "card"
        private const val ACCOUNT = "account"
        private const val LOAN = "loan"
        private const val PAY_PRODUCTS = "pay_products"
        private const val FROM_PRODUCT = "from_product"
        private const val ONLINE_COURSES_VIA_PARTNER = "online_courses_via_partner"

        /** Replenishes [card] (of [account], paying off [loan] if it is a credit card). */
        @JvmStatic
        fun newCardReplenishFragment(card: Card, account: Account, loan: Loan?, fromProduct: Boolean): TransferInnerFragment =
            newInstance(Section.CARD_REPLENISH, fromProduct).apply {
                requireArguments().putParcelable(CARD, card)
                requireArguments().putParcelable(ACCOUNT, account)
                (loan as? Parcelable)?.let { requireArguments().putParcelable(LOAN, it) }
            }

        /** Exchanges the currency of the product in a foreign currency ([payProducts]: its account, then its card) into another account. */
        @JvmStatic
        fun newAccountReplenishCurrencyExchangeFragment(payProducts: ArrayList<PayProduct>, fromProduct: Boolean): TransferInnerFragment =
            newInstance(Section.CURRENCY_EXCHANGE, fromProduct).apply {
                requireArguments().putParcelableArrayList(PAY_PRODUCTS, payProducts)
            }

        private fun newInstance(section: Section, fromProduct: Boolean) = TransferInnerFragment().apply {
            arguments = Bundle().apply {
                putString(SECTION, section.name)
                putBoolean(FROM_PRODUCT, fromProduct)
            }
        }

        /** The accounts that may pay (debited), and every open account of the client (credited). */
        private val FROM_TYPE = AccountComboboxType("p", 0, -1)
        private val TO_TYPE = AccountComboboxType("", 0, -1)
    }

    private var toField: AccountsControl? = null

    /** The transfer kind written in [args]; a plain transfer between own accounts when none is. */
    fun getType(args: Bundle?): Section =
        args?.getString(SECTION)?.let { name -> Section.values().firstOrNull { it.name == name } }
            ?: Section.TRANSFER_TYPE

    /** Whether the block offering currency exchange online through the partner is shown. */
    fun onlineCoursesViaPartnerBlockVisible(): Boolean =
        getType(arguments) == Section.CURRENCY_EXCHANGE && arguments?.getBoolean(ONLINE_COURSES_VIA_PARTNER) == true

    override fun getBackStepCountAfterConfirm(): Int = if (arguments?.getBoolean(FROM_PRODUCT) == true) 2 else 1

    override fun getOrderType(): Order.Type = Order.Type.TRANSFER_INNER

    override fun getTitleName(): String = getStringFromRemote(
        when (getType(arguments)) {
            Section.CARD_REPLENISH -> R.string.action_replenish
            Section.CURRENCY_EXCHANGE -> R.string.inner_exchange_title
            else -> R.string.inner_transfer_title
        }
    )

    @Suppress("DEPRECATION")
    private fun <T : Parcelable> argument(key: String, type: Class<T>): T? = arguments?.let {
        if (Build.VERSION.SDK_INT >= 33) it.getParcelable(key, type) else type.cast(it.getParcelable<Parcelable>(key))
    }

    @Suppress("DEPRECATION")
    override fun createForm() {
        val card = argument(CARD, Card::class.java)
        val toAccount = argument(ACCOUNT, Account::class.java)
        val fromAccount = arguments?.getParcelableArrayList<Parcelable>(PAY_PRODUCTS)?.filterIsInstance<Account>()?.firstOrNull()
        // By default the two sides are different accounts.
        val accounts = accountsHelper.accountsInfo?.accounts.orEmpty()
        val fromDefault = fromAccount?.productId ?: orderForm?.from ?: accounts.firstOrNull { it.productId != toAccount?.productId }?.productId
        fromAccountField = formLayout.addAccountsControl(
            Field.newCombobox("from", R.string.write_off_with, FROM_TYPE, fromDefault, fromAccount != null),
            this
        ).also { field -> fromAccount?.let { field.setChosenProduct(it) } }
        val from = fromAccountField?.value
        val otherAccount = accounts.firstOrNull { it.productId != from }?.productId
        toField = formLayout.addAccountsControl(
            Field.newCombobox("to", R.string.payment_to, TO_TYPE, toAccount?.productId ?: orderForm?.to ?: otherAccount, toAccount != null),
            this
        ).also { field -> (card ?: toAccount)?.let { field.setChosenProduct(it) } }
        formLayout.addTextbox(
            Field.newTextbox("amount", R.string.payment_sum, R.string.empty, orderForm?.sumS, true, true, true),
            this
        ).addValidator(Validator.SUM_VALIDATOR)
        viewsState.setBtnText(R.string.btn_transfer)
    }

    /** The account credited: the given card's account, else the one chosen. */
    private fun toAccount(): Account? = argument(ACCOUNT, Account::class.java) ?: toField?.account

    private fun amount(): String? = formLayout.getValidateControl("amount")?.value

    /** Between accounts of different currencies the exchange is shown for confirmation first. */
    override fun sendActionRequest() {
        val from = fromAccountField?.account
        val to = toAccount()
        if (from != null && to != null && from.currencyCode != to.currencyCode) {
            val amount = NumberUtils.parseDouble(amount(), null) ?: return
            innerClick(ConfirmExchangeTransferFragment.newInstance(from, to, amount, null, null), this)
            return
        }
        super.sendActionRequest()
    }

    override fun createRequest(): Request? {
        val from = fromAccountField?.account ?: return null
        val to = toAccount() ?: return null
        return TransferRequest.inner(from.id.toString(), to.id.toString(), amount())
    }

    override fun getVerifyListener(): RequestListener = CompletedOperationListener(this)

    override fun getAnalyticsCategory(): String = "transfers"
}

package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.Loan
import ru.taltavia.faktura.multibank.model.PayProduct

/**
 * Transfer between the user's own products. Which transfer it is (replenishing a card, exchanging
 * currency, a deposit's replenishment or withdrawal...) is its [Section], kept in the arguments so
 * the confirmation and analytics can tell them apart.
 */
class TransferInnerFragment : DataDroidFragment() {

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

        /** Buys currency to replenish a product in a foreign currency from [payProducts]. */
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
    }

    /** The transfer kind written in [args]; a plain transfer between own accounts when none is. */
    fun getType(args: Bundle?): Section =
        args?.getString(SECTION)?.let { name -> Section.values().firstOrNull { it.name == name } }
            ?: Section.TRANSFER_TYPE

    /** Whether the block offering currency exchange online through the partner is shown. */
    fun onlineCoursesViaPartnerBlockVisible(): Boolean =
        getType(arguments) == Section.CURRENCY_EXCHANGE && arguments?.getBoolean(ONLINE_COURSES_VIA_PARTNER) == true

    override fun getBackStepCountAfterConfirm(): Int = if (arguments?.getBoolean(FROM_PRODUCT) == true) 2 else 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        productNames().forEach { root.addView(TextView(context).apply { text = it }) }
        return root
    }

    @Suppress("DEPRECATION")
    private fun productNames(): List<String> {
        val args = arguments ?: return emptyList()
        val products = ArrayList<Any?>()
        if (Build.VERSION.SDK_INT >= 33) {
            products.add(args.getParcelable(CARD, Card::class.java))
            products.add(args.getParcelable(ACCOUNT, Account::class.java))
        } else {
            products.add(args.getParcelable<Card>(CARD))
            products.add(args.getParcelable<Account>(ACCOUNT))
        }
        args.getParcelableArrayList<Parcelable>(PAY_PRODUCTS)?.let { products.addAll(it) }
        return products.mapNotNull {
            when (it) {
                is Card -> it.name
                is Account -> it.name
                else -> null
            }
        }
    }
}

/*
 * Shows the terms of the loan passed in the arguments as a scrolling column of labelled rows,
 * built in code with PropsHelper. Money amounts are formatted through sum, which
 * LoanScheduleFragment's rows format the same way via the loan's currency.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.ui.PropsHelper
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment
import ru.taltavia.faktura.multibank.util.NumberUtils

/**
 * The terms of the loan the product screen handed on, one labelled row each: contract number,
 * product, amount, rate, open and end dates, debt and the next payment.
 */
class LoanPropsFragment : BaseFragment() {

    override fun setTitle() {
        setTitle(R.string.product_detail_terms)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = resources.getDimensionPixelSize(R.dimen.padding_medium)
        val rows = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        val scroll = ScrollView(requireContext()).apply { addView(rows) }
        // Without a loan in the arguments, the screen is just the empty padded scroll view.
        val loan = ProductDetailFragment.getLoan(arguments) ?: return scroll
        val props = PropsHelper(rows, true)
        props.addPropsView(R.string.loans_detail_number, loan.number)
        props.addPropsView(R.string.loans_detail_product, loan.productName)
        props.addPropsView(R.string.loans_detail_amount, sum(loan.amount, loan.currency))
        // The formatted rate is followed by a percent sign. A null rate stays null for
        // addPropsView.
        props.addPropsView(R.string.loans_detail_rate, loan.rate?.let { "${NumberUtils.formatNumber(it)} %" })
        props.addPropsView(R.string.loans_detail_open_date, loan.openDate)
        props.addPropsView(R.string.loans_detail_date_of_end_contract, loan.maturityDate)
        props.addPropsView(R.string.loans_detail_debt, sum(loan.outstandingDebt, loan.currency))
        props.addPropsView(R.string.loans_detail_next_payment,
            loan.nextPayment?.let { listOfNotNull(it.date, sum(it.amount, loan.currency)).joinToString(", ") })
        return scroll
    }

    companion object {
        /** The amount with the sign of the currency's code, as the schedule rows show it; null without an amount. */
        @JvmStatic
        fun sum(amount: Double?, currency: Currency?): String? = amount?.let {
            // A missing or unknown currency code gives null, so the amount gets 2 decimals and no
            // symbol.
            val known = Currency.fromCode(currency?.code)
            // A known currency sets how many decimals are shown; for example, 1500.5 is formatted
            // to that currency's rounding and then its symbol is appended.
            val text = NumberUtils.formatAnySum(it, known?.roundDecimals ?: 2)
            if (known != null) "$text ${known.currencySymbol}" else text
        }
    }
}

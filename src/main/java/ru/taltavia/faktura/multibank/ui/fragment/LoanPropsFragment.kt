package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment

/** The terms of the loan the product screen handed on: its debt and its next payment. */
class LoanPropsFragment : BaseFragment() {

    override fun setTitle() {
        setTitle(R.string.product_detail_terms)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val loan = ProductDetailFragment.getLoan(arguments) ?: return rows
        val currency = loan.currency?.code.orEmpty()
        listOfNotNull(
            loan.outstandingDebt?.let { "$it $currency" },
            loan.nextPayment?.let { payment -> listOfNotNull(payment.date, payment.amount?.let { "$it $currency" }).joinToString(" ") }
        ).forEach { text -> rows.addView(TextView(requireContext()).apply { this.text = text }) }
        return rows
    }
}

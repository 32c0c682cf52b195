package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.LoanSchedulePayment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment

/** The schedule of the loan the product screen handed on: the planned payments, then the made ones. */
class LoanScheduleFragment : BaseFragment() {

    override fun setTitle() {
        setTitle(R.string.loans_detail_schedule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val scroll = ScrollView(requireContext()).apply { addView(rows) }
        val schedule = ProductDetailFragment.getLoan(arguments)?.schedule ?: return scroll
        val currency = ProductDetailFragment.getLoan(arguments)?.currency?.code.orEmpty()
        (schedule.planPayments + schedule.factPayments).forEach { payment ->
            rows.addView(TextView(requireContext()).apply { text = rowText(payment, currency) })
        }
        return scroll
    }

    private fun rowText(payment: LoanSchedulePayment, currency: String): String =
        "${payment.amount} $currency (${payment.principal} + ${payment.interest})"
}

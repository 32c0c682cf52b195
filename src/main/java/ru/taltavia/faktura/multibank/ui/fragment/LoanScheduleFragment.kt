/*
 * Shows the schedule of the loan passed in the arguments as a scrolling column built in code. It
 * has a plan group and then a fact group, each made of a bold title, a column header and one row
 * per payment, and closed by a total row when the schedule's amounts supply one. Rows are inflated
 * and filled through LoanScheduleAdapter's PlanPaymentHolder. Without a schedule, the screen shows
 * a single no-payments line.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.model.LoanSchedulePayment
import ru.taltavia.faktura.multibank.ui.adapter.LoanScheduleAdapter
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment

/**
 * The schedule of the loan the product screen handed on: the planned payments, then the made ones,
 * each row its date and amount, each group closed by the total the bank counts (the schedule's amounts).
 */
class LoanScheduleFragment : BaseFragment() {

    override fun setTitle() {
        setTitle(R.string.loans_detail_schedule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val scroll = ScrollView(requireContext()).apply { addView(rows) }
        val loan = ProductDetailFragment.getLoan(arguments)
        val schedule = loan?.schedule
        // A schedule is shown only when hasSchedule is true and the schedule is non-null. A
        // missing loan makes the first check fail.
        if (loan?.hasSchedule() != true || schedule == null) {
            rows.addView(TextView(requireContext()).apply { setText(R.string.no_payments) })
            return scroll
        }
        // The currency is looked up once and passed to every row. An unknown code gives null.
        val currency = Currency.fromCode(loan.currency?.code)
        addGroup(inflater, rows, R.string.loan_schedule_plan, schedule.planPayments, schedule.amounts?.planAmount, currency)
        addGroup(inflater, rows, R.string.loan_schedule_fact, schedule.factPayments, schedule.amounts?.factAmount, currency)
        return scroll
    }

    private fun addGroup(
        inflater: LayoutInflater, rows: LinearLayout, title: Int, payments: List<LoanSchedulePayment>, total: Double?,
        currency: Currency?
    ) {
        // An empty group adds nothing at all, not even its title or header.
        if (payments.isEmpty()) return
        val padding = resources.getDimensionPixelSize(R.dimen.padding_medium)
        rows.addView(TextView(requireContext()).apply {
            setText(title)
            setTypeface(typeface, Typeface.BOLD)
            setPadding(padding, padding, padding, 0)
        })
        rows.addView(inflater.inflate(R.layout.loan_schedule_header, rows, false))
        // A payment row is marked last only when no total follows. For example, 3 payments with a
        // total mark only the total row, while 3 payments without one mark the third payment.
        payments.forEachIndexed { index, payment ->
            addRow(inflater, rows, payment.date, payment.amount, currency, total == null && index == payments.size - 1)
        }
        // The total row reuses the date column for its label.
        total?.let { addRow(inflater, rows, getString(R.string.loan_schedule_total), it, currency, true) }
    }

    private fun addRow(inflater: LayoutInflater, rows: LinearLayout, date: String?, amount: Double, currency: Currency?, isLast: Boolean) {
        // The row is inflated with rows as its parent to get layout params, but it is not attached
        // there; addView below adds it.
        val holder = LoanScheduleAdapter.PlanPaymentHolder(inflater.inflate(R.layout.loan_schedule_item, rows, false))
        holder.setData(date, amount, currency, isLast)
        rows.addView(holder.itemView)
    }
}

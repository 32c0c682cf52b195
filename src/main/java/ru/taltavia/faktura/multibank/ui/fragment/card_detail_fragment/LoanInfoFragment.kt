package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.taltavia.faktura.multibank.model.Loan
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/** The credit line of a card's account: its debt, next payment and grace period. */
class LoanInfoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val loan = arguments?.getParcelable<Loan>(LOAN_KEY) ?: return rows
        listOfNotNull(
            loan.outstandingDebt?.let { "$it ${loan.currency?.code.orEmpty()}" },
            loan.nextPayment?.let { payment -> listOfNotNull(payment.date, payment.amount?.toString()).joinToString(" ") },
            loan.nextPayment?.gracePeriod,
            loan.graceComment
        ).forEach { text -> rows.addView(TextView(requireContext()).apply { this.text = text }) }
        return rows
    }

    companion object {
        private const val LOAN_KEY = "loan_info"

        @JvmStatic
        fun newInstance(loan: Loan?) = LoanInfoFragment().apply {
            arguments = Bundle().apply { putParcelable(LOAN_KEY, loan) }
        }
    }
}

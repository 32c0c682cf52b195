/*
 * Builds its rows in code, without a layout file. PropsHelper fills a vertical LinearLayout from
 * the Loan in the arguments.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Loan
import ru.taltavia.faktura.multibank.ui.PropsHelper
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.LoanPropsFragment

/** The credit line of a card's account: its debt, next payment and grace period. */
class LoanInfoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // Without a loan, the screen shows an empty list rather than an error.
        val loan = arguments?.getParcelable<Loan>(LOAN_KEY) ?: return rows
        // Each value under its label, as the loan's details (LoanPropsFragment) show them.
        val props = PropsHelper(rows, true)
        props.addPropsView(R.string.loans_detail_debt, LoanPropsFragment.sum(loan.outstandingDebt, loan.currency))
        // The date and the sum are joined with a comma, giving "date, sum". A null date leaves
        // only the sum, and with no next payment null is passed.
        props.addPropsView(R.string.loans_detail_next_payment,
            loan.nextPayment?.let { listOfNotNull(it.date, LoanPropsFragment.sum(it.amount, loan.currency)).joinToString(", ") })
        // The grace period and the loan's grace comment go on separate lines. When both are null,
        // an empty string is passed, not null.
        props.addPropsView(R.string.loans_detail_grace_period,
            listOfNotNull(loan.nextPayment?.gracePeriod, loan.graceComment).joinToString("\n"))
        return rows
    }

    companion object {
        private const val LOAN_KEY = "loan_info"

        @JvmStatic
        fun newInstance(loan: Loan?) = LoanInfoFragment().apply {
            // A null loan is stored as null, and onCreateView turns it into the empty list.
            arguments = Bundle().apply { putParcelable(LOAN_KEY, loan) }
        }
    }
}

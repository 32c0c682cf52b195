/*
 * Shown as a screen inside the fragment stack, not as a window. It reads the card, account and
 * loan from its arguments and lays out two buttons in a vertical column. Each button hands the
 * same products to its payment form through replaceLastFragment.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.Loan
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.C2cFragment
import ru.taltavia.faktura.multibank.ui.fragment.TransferInnerFragment

/**
 * The choice of how to replenish a card when both ways exist: from the client's own account
 * (inner transfer) or from a card of another bank (card-to-card). The chosen form replaces it.
 */
class ReplenishCardModeDialog : BaseFragment() {

    /**
     * The screen's title is the replenish action.
     */
    override fun setTitle() {
        setTitle(R.string.action_replenish)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val args = requireArguments()
        val card: Card? = args.getParcelable(CARD_KEY)
        val account: Account? = args.getParcelable(ACCOUNT_KEY)
        val loan: Loan? = args.getParcelable(LOAN_KEY)
        content.addView(Button(requireContext()).apply {
            setText(R.string.replenish_from_own_account)
            // The inner transfer needs both the card and an account to debit, so the button is
            // disabled when newInstance got a null account. The click repeats the check because
            // both values are nullable.
            isEnabled = card != null && account != null
            setOnClickListener {
                if (card != null && account != null) {
                    // The loan may be null and is passed on as received.
                    replaceLastFragment(TransferInnerFragment.newCardReplenishFragment(card, account, loan, true))
                }
            }
        })
        content.addView(Button(requireContext()).apply {
            setText(R.string.replenish_from_other_bank_card)
            // The card-to-card button is always enabled because it needs only the card, which
            // newInstance requires to be non-null.
            setOnClickListener { replaceLastFragment(C2cFragment.payLoanCard(card)) }
        })
        return content
    }

    companion object {
        private const val CARD_KEY = "replenish_card"
        private const val ACCOUNT_KEY = "replenish_account"
        private const val LOAN_KEY = "replenish_loan"

        /**
         * Only the card is required. Account and loan may be null and are stored as such, and a
         * null account is what disables the first button.
         */
        @JvmStatic
        fun newInstance(card: Card, account: Account?, loan: Loan?) = ReplenishCardModeDialog().apply {
            arguments = Bundle().apply {
                putParcelable(CARD_KEY, card)
                putParcelable(ACCOUNT_KEY, account)
                putParcelable(LOAN_KEY, loan)
            }
        }
    }
}

/*
 * Renders one term of a DepositProduct into the deposit-card layout: the deposit's name, bank and
 * description, then the chosen term's currency, a three-row term table and its replenish and
 * withdraw flags. The deposit and the term index both arrive through the arguments set by
 * singleCurrency. Back and open actions are delegated to the parent fragment, so this page must
 * sit inside a BaseFragment for its buttons to act.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentDepositProductBinding
import ru.taltavia.faktura.multibank.model.DepositProduct
import ru.taltavia.faktura.multibank.util.NumberUtils

/**
 * One page of a deposit with several terms: the deposit's card (FragmentDepositProductBinding) with
 * the term of the page's [position]: its period, rate and amounts; the button opens the deposit
 * with that term.
 */
class OneDepositInMultiTerm : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needs the arguments from singleCurrency: without them requireArguments throws, and a
        // missing deposit fails at the !! assertion.
        val deposit = requireArguments().getParcelable<DepositProduct>(DEPOSIT)!!
        val position = requireArguments().getInt(POSITION)
        // Position indexes the term list directly and must be below its size; a missing POSITION
        // reads as 0, the first term.
        val term = deposit.terms[position]
        val binding = FragmentDepositProductBinding.inflate(inflater, container, false)
        binding.titleDeposit.text = deposit.name
        binding.bankName.text = deposit.bankName
        binding.desc.text = deposit.description
        binding.depositProductCurrencyTitle.setText(R.string.deposit_currency)
        binding.depositProductCurrencyName.text = term.currency?.code
        binding.depositProductCurrencyAbbreviation.text = term.currency?.currencySymbol
        binding.termsTitle.setText(R.string.deposit_terms)
        // Each string becomes a plain TextView appended to termTable, in order: period in days,
        // the formatted rate, then minimum and maximum amounts with the currency code.
        for (row in listOf(
            getString(R.string.deposit_term_days, term.periodDays),
            getString(R.string.deposit_term_rate, NumberUtils.formatSum(term.rate)),
            getString(R.string.deposit_term_amounts, NumberUtils.formatSum(term.minAmount),
                NumberUtils.formatSum(term.maxAmount), term.currency?.code),
        )) {
            binding.termTable.addView(TextView(inflater.context).apply { text = row })
        }
        binding.detailTermsTitle.setText(R.string.deposit_detail_terms)
        // Replenishable and withdrawable are each filled into the detail text as the yes or no
        // string.
        binding.detailTerms.text = getString(
            R.string.deposit_detail_terms_text,
            getString(if (term.isReplenishable) R.string.deposit_yes else R.string.deposit_no),
            getString(if (term.isWithdrawable) R.string.deposit_yes else R.string.deposit_no)
        )
        // With a parent that is not a BaseFragment the as? cast gives null and the tap does
        // nothing.
        binding.buttonBackDepositProduct.setOnClickListener { (parentFragment as? BaseFragment)?.onBackPressed() }
        binding.btn.setText(R.string.showcase_open_deposit)
        binding.btn.setOnClickListener {
            (parentFragment as? BaseFragment)?.innerClick(DepositOpenFormFragment.newInstance(deposit, position))
        }
        return binding.root
    }

    companion object {
        private const val DEPOSIT = "deposit"
        private const val POSITION = "position"

        @JvmStatic
        fun singleCurrency(deposit: DepositProduct, position: Int) = OneDepositInMultiTerm().apply {
            arguments = Bundle().apply {
                putParcelable(DEPOSIT, deposit)
                putInt(POSITION, position)
            }
        }
    }
}

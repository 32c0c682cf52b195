/*
 * Collects a deposit filter (a currency radio choice plus optional amount and term text), packs it
 * into a Bundle of strings and opens DepositProductsFragment with it through innerClick. A filter
 * passed to newInstance is read back under the same keys to refill the form.
 * DepositProductsFragment copies every string in that bundle into its request parameters, so
 * CURRENCY, AMOUNT and TERM are also the parameter names sent to the server, and writer and reader
 * here must keep using the same keys.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * The deposit picker: currency, amount and term wanted; "show" lists the deposits that fit
 * (DepositProductsFragment). Values passed in fill the fields again.
 */
class DepositProductsFilterFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_deposit_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currency = view.findViewById<RadioGroup>(R.id.depositFilterCurrency)
        val amount = view.findViewById<EditText>(R.id.depositFilterAmount)
        val term = view.findViewById<EditText>(R.id.depositFilterTerm)
        // With no filter bundle the layout's defaults stay. Any currency other than USD or EUR,
        // null included, checks RUB.
        arguments?.getBundle(FILTER)?.let { filter ->
            when (filter.getString(CURRENCY)) {
                "USD" -> currency.check(R.id.depositFilterUsd)
                "EUR" -> currency.check(R.id.depositFilterEur)
                else -> currency.check(R.id.depositFilterRub)
            }
            // A missing key gives null, which setText shows as an empty field.
            amount.setText(filter.getString(AMOUNT))
            term.setText(filter.getString(TERM))
        }
        view.findViewById<Button>(R.id.depositFilterShow).setOnClickListener {
            val filter = Bundle()
            // Any other checked id sends RUB, including -1 when no button is checked.
            filter.putString(CURRENCY, when (currency.checkedRadioButtonId) {
                R.id.depositFilterUsd -> "USD"
                R.id.depositFilterEur -> "EUR"
                else -> "RUB"
            })
            // Blank input is left out of the bundle, so the list is not narrowed by it; "  500 "
            // is sent as "500".
            amount.text.toString().trim().takeIf { it.isNotEmpty() }?.let { filter.putString(AMOUNT, it) }
            term.text.toString().trim().takeIf { it.isNotEmpty() }?.let { filter.putString(TERM, it) }
            // withoutFilter is false because the list is reached through this filter screen.
            innerClick(DepositProductsFragment.newInstance(filter, false))
        }
    }

    override fun setTitle() {
        setTitle(R.string.deposits_title)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_deposit_filter", null)
    }

    companion object {
        private const val FILTER = "filter"
        private const val CURRENCY = "currency"
        private const val AMOUNT = "amount"
        private const val TERM = "term"

        @JvmStatic
        fun newInstance(filter: Bundle?) = DepositProductsFilterFragment().apply {
            // A null filter is stored as null, so onViewCreated finds no bundle and keeps the
            // defaults.
            arguments = Bundle().apply { putBundle(FILTER, filter) }
        }
    }
}

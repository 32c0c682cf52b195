package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Account

/** The account's details (name, number, currency) of the product screen's account. */
class AccountPropsFragment : BaseFragment() {

    override fun setTitle() {
        setTitle(R.string.account_details)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val account = arguments?.getParcelable<Account>("product_info_key") ?: return rows
        listOfNotNull(account.name, account.number, account.currency?.code)
            .forEach { text -> rows.addView(TextView(requireContext()).apply { this.text = text }) }
        return rows
    }
}

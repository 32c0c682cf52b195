/*
 * Builds the requisites screen in code: a padded vertical list inside a ScrollView, filled through
 * PropsHelper from the Account parcelled under product_info_key. Without that account the empty
 * scroll is shown.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.ui.PropsHelper

/**
 * The requisites of the product screen's account, as the bank sends them with the account: one
 * labelled row each (recipient, account, bank, BIC, correspondent account, INN/KPP), selectable to
 * copy or share.
 */
class AccountPropsFragment : BaseFragment() {

    override fun setTitle() {
        setTitle(R.string.account_details)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = resources.getDimensionPixelSize(R.dimen.padding_medium)
        val rows = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        // The rows live inside the scroll, which is what the fragment returns in every case.
        val scroll = ScrollView(requireContext()).apply { addView(rows) }
        val account = arguments?.getParcelable<Account>("product_info_key") ?: return scroll
        // The requisites may be null, and each row then gets a null value; only the account number
        // is read from the account itself.
        val requisites = account.requisites
        val props = PropsHelper(rows, true)
        props.addPropsView(R.string.account_props_recipient, requisites?.recipient)
        props.addPropsView(R.string.account_props_account, account.number)
        props.addPropsView(R.string.account_props_bank, requisites?.bankName)
        props.addPropsView(R.string.account_props_bic, requisites?.bic)
        props.addPropsView(R.string.account_props_corr_account, requisites?.corrAccount)
        // Nulls are dropped before joining: inn 123 and kpp 456 give "123 / 456", inn 123 alone
        // gives "123", and neither gives an empty string.
        props.addPropsView(R.string.account_props_inn_kpp, listOfNotNull(requisites?.inn, requisites?.kpp).joinToString(" / "))
        return scroll
    }
}

/*
 * Feeds the account spinner of an operation filter: position 0 is an "all accounts" row, and each
 * later position maps to the account one slot back. The closed spinner and its drop-down share one
 * binder that fills the platform text1 view, and only the drop-down marks the row whose id equals
 * the host's selected id. A null account list gives just the "all accounts" row.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Account

/**
 * The accounts of the operation filter's spinner: first "all accounts" (id -1), then each account
 * (its position in [accounts] plus one). The drop-down marks the one the [host] has selected.
 */
class AccountsFilterAdapter(
    private val host: Host,
    private val accounts: List<Account>?
) : BaseAdapter() {

    interface Host {
        /** The spinner's selected item id (-1 for all accounts). */
        fun getSelectedAccount(): Long
    }

    override fun getCount() = (accounts?.size ?: 0) + 1

    override fun getItem(position: Int): Account? = if (position == 0) null else accounts?.get(position - 1)

    /**
     * Ids are list indexes, not account fields: position 3 gives id 2, the third account, and
     * position 0 gives -1.
     */
    override fun getItemId(position: Int): Long = if (position == 0) ALL_ACCOUNTS_ID else (position - 1).toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(position, convertView, parent, android.R.layout.simple_spinner_item)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item)
        view.isActivated = getItemId(position) == host.getSelectedAccount()
        return view
    }

    private fun bind(position: Int, convertView: View?, parent: ViewGroup, layout: Int): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val text = view.findViewById<TextView>(android.R.id.text1)
        val account = getItem(position)
        text.text = if (account == null) {
            parent.context.getString(R.string.all_accounts)
        } else {
            // Joins the non-null name and the number's last four characters after two dots, so an
            // account with no number shows only its name.
            listOfNotNull(account.name, account.number?.takeLast(4)?.let { "••$it" }).joinToString(" ")
        }
        return view
    }

    companion object {
        const val ALL_ACCOUNTS_ID = -1L
    }
}

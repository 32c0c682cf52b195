package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.PfmFilter
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.ui.adapter.PfmOperationsAdapter
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement.StatementFragment

/**
 * The operation history page of a product's detail: the tape filtered by the product (the card
 * when one is given, else the account). An account that allows a statement gets a menu item
 * opening it.
 */
class PfmProductOperationsFragment : PfmEndlessFragment() {

    private val statementAccount: Account?
        get() = arguments?.getParcelable(STATEMENT_ACCOUNT_KEY)

    override fun getAdapter() = PfmOperationsAdapter(this, operations, null, false, storiesClear = true)

    override fun getLayout() = R.layout.fragment_pfm_product_operations

    override fun isNestedScrollView() = true

    override fun hasChildFragmentManager() = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (statementAccount != null && menu.findItem(R.id.statement_item) == null) {
            menu.add(Menu.NONE, R.id.statement_item, Menu.NONE, R.string.pfm_statement)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.statement_item) {
            // The history's filter gives the statement its period once one is set; else the statement's own period.
            innerClick(StatementFragment.newInstanceWithPeriod(statementAccount, filter?.takeIf { it.from != null }, null))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val STATEMENT_ACCOUNT_KEY = "statement_account"

        private fun newInstance(product: Product?, productId: String?, statementAccount: Account?) =
            PfmProductOperationsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(FILTER_KEY, PfmFilter(false).apply { setProductId(productId, false) })
                    putParcelable(STATEMENT_ACCOUNT_KEY, statementAccount)
                }
            }

        /** The history of [statementAccount]'s product; null when the deposit allows no statement. */
        @JvmStatic
        fun newInstance(statementAccount: Account?) =
            newInstance(statementAccount, statementAccount?.productId, statementAccount)

        /** The history of [card] when given, else of [account]. */
        @JvmStatic
        fun newInstanceForCardHistory(account: Account?, card: Card?) =
            newInstance(card ?: account, card?.productId ?: account?.productId, null)
    }
}

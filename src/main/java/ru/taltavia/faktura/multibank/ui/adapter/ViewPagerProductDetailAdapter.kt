/*
 * Builds the pages of a product detail pager, one per entry in listTitle, so the title array alone
 * decides both the page count and the layout. With exactly two titles the pager has actions at
 * position 0 and settings at every other position. With any other count, position 0 is actions,
 * position 1 is the operations history and the rest are settings. The history page is built from
 * the deposit when one is given, and otherwise from the account and card. Each page that is a
 * ProductPage gets a listener that forwards its clicks to the adapter's ActionListener.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.DepositContractAccount
import ru.taltavia.faktura.multibank.ui.fragment.PfmProductOperationsFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductActionsFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductPage
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductSettingsFragment

/**
 * Описание
 * Адаптер, который строит страницы детального продукта. Действия, список операций (если есть), настройки.
 */
class ViewPagerProductDetailAdapter(
    private val listTitle: Array<String>,
    fm: FragmentManager,
    val account: Account?,
    private val listener: ActionListener,
    private var deposit: DepositContractAccount? = null,
    private var card: Card? = null
) : FragmentStatePagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence {
        return listTitle[position]
    }

    override fun getItem(position: Int): Fragment {
        // Exactly two titles means there is no history page, so position 1 is settings; with three
        // titles, for example, position 1 is history and position 2 is settings.
        if (listTitle.size == ITEM_WITHOUT_HISTORY) {
            val page: ProductPage = if (position == 0) ProductActionsFragment() else ProductSettingsFragment()
            page.setListener { i, model -> listener.clickAction(i, model) }
            return page as Fragment
        }
        val fragment: Fragment = if (position == 0) ProductActionsFragment() else if (position == 1) {
            // A deposit takes priority over card history; its account is passed for a statement
            // only when isCanDoStatement is true, otherwise the operations page gets null.
            val account = deposit
            if (account != null) {
                val statementAccount =
                    if (account.isCanDoStatement) account.account
                    else null
                PfmProductOperationsFragment.newInstance(statementAccount)
            } else {
                // Without a deposit, history is built from the adapter's own account and card,
                // either of which may be null.
                PfmProductOperationsFragment.newInstanceForCardHistory(this.account, card)
            }
        } else ProductSettingsFragment()
        // setListener может быть вызван только для ProductPage
        if (fragment is ProductPage) {
            fragment.setListener { i, model -> listener.clickAction(i, model) }
        }
        return fragment
    }

    /**
     * getPageTitle and getItem both index by this count, so positions never exceed the title
     * array.
     */
    override fun getCount(): Int = listTitle.size

    companion object {
        private const val ITEM_WITHOUT_HISTORY = 2
    }
}

/*
 * Shows the cards of one account inside a finances list row, using a nested RecyclerView. Each
 * bind builds a fresh adapter, fills it with the account's cards that pass the filter, and then
 * attaches a swipe helper to the nested list. The filtering in getCards depends on the holder's
 * hiddenMode and showAllExceptHiddenCards, which are fixed at construction, and on the filter
 * dialog's first checkbox.
 */
package ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.databinding.ItemAccountAndCardsBinding
import ru.taltavia.faktura.multibank.datamanager.ProductsFilterHelper
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.ui.dialog.ObjectsFilterDialog
import ru.taltavia.faktura.multibank.ui.inner.SwipeOpenItemTouchHelper
import ru.taltavia.faktura.multibank.util.image.ImageWorker

class AccountAndCardsHolder(val binding: ItemAccountAndCardsBinding,
                            val listener: View.OnClickListener?,
                            private val hiddenMode: Int,
                            private val showAllExceptHiddenCards: Boolean) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind, so a recycled holder never keeps the adapter of the account it
     * showed before.
     */
    private lateinit var adapter: AccountAndCardsAdapterInFinance

    /**
     * Null until the first bind; each later bind replaces it with a new helper for the nested
     * list.
     */
    private var swipeHelper: SwipeOpenItemTouchHelper? = null

    fun bind(account: Account, loyaltyImageWorker: ImageWorker?, isBrokerage: Boolean, currentBankId: Long) {
        initAccountAndCardsAdapter(account, loyaltyImageWorker, isBrokerage, currentBankId)
        swipeHelper = SwipeOpenItemTouchHelper.createOperationActionsHelper(binding.cardsInAccountFinance, null)
    }

    //инициализация адаптера
    private fun initAccountAndCardsAdapter(account: Account, loyaltyImageWorker: ImageWorker?, isBrokerage: Boolean,
                                           currentBankId: Long) {
        adapter = AccountAndCardsAdapterInFinance(this.listener, loyaltyImageWorker, isBrokerage, currentBankId)
        binding.cardsInAccountFinance.adapter = adapter
        binding.cardsInAccountFinance.layoutManager = LinearLayoutManager(binding.root.context)
        // Data is pushed only after the adapter and layout manager are attached to the nested
        // list.
        adapter.updateData(account, getCards(account))
    }

    /**
     * Walks limits in order and the cards of each limit in order, keeping that order in the
     * result. A card listed under two limits is added twice, and an account with no limits gives
     * an empty list.
     */
    fun getCards(account: Account): List<Card> {
        val limits = account.limits
        val cards = ArrayList<Card>()
        // A new helper is built on each call from the holder's hiddenMode.
        val filterHelper = ProductsFilterHelper(hiddenMode)
        var isGroupCardLeaseSeen = false

        //состояние чекбокса фильтра учитывается, только если не показываются все карты, кроме скрытых
        val isChecked = !showAllExceptHiddenCards && ObjectsFilterDialog.getValueOfCheckbox(0)

        for (limit in limits) {
            for (card in limit.cards) {
                // When showAllExceptHiddenCards is true, isChecked is always false here, whatever
                // the checkbox holds.
                if (filterHelper.isShowCard(card, isChecked, showAllExceptHiddenCards)) {
                    if (account.isCRD && !isGroupCardLeaseSeen) isGroupCardLeaseSeen = true

                    cards.add(card)
                }
            }
        }

        return cards
    }
}

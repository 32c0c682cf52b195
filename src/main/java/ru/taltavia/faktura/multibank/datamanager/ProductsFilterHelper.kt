package ru.taltavia.faktura.multibank.datamanager

import ru.taltavia.faktura.multibank.model.Card

/**
 * Decides which cards a finance list shows. hiddenMode: SHOW_VISIBLE lists the cards the client
 * has not hidden, SHOW_HIDDEN only the hidden ones, SHOW_ALL every card.
 */
class ProductsFilterHelper(private val hiddenMode: Int) {

    /**
     * showAllExceptHidden lists every card not hidden, whatever the mode. onlyWorking (the filter
     * checkbox) leaves out the cards that are not in work (blocked, closed...).
     */
    fun isShowCard(card: Card, onlyWorking: Boolean, showAllExceptHidden: Boolean): Boolean {
        if (showAllExceptHidden) return !card.isHidden
        val byMode = when (hiddenMode) {
            SHOW_HIDDEN -> card.isHidden
            SHOW_ALL -> true
            else -> !card.isHidden
        }
        return byMode && (!onlyWorking || card.status == null || card.status == Card.Status.WORK)
    }

    companion object {
        const val SHOW_VISIBLE = 0
        const val SHOW_HIDDEN = 1
        const val SHOW_ALL = 2
    }
}

package ru.taltavia.faktura.multibank.datamanager

import ru.taltavia.faktura.multibank.model.Card

/**
 * Decides which cards a finance list shows. hiddenMode: SHOW_VISIBLE lists the cards the client
 * has not hidden, SHOW_HIDDEN only the hidden ones, SHOW_ALL every card.
 */
class ProductsFilterHelper(private val hiddenMode: Int) {

    /**
     * showAllExceptHidden lists every card not hidden, whatever the mode. showBlocked (the filter
     * checkbox "show blocked and closed cards") keeps the blocked and closed cards; unchecked
     * they are left out.
     */
    fun isShowCard(card: Card, showBlocked: Boolean, showAllExceptHidden: Boolean): Boolean {
        if (showAllExceptHidden) return !card.isHidden
        val byMode = when (hiddenMode) {
            SHOW_HIDDEN -> card.isHidden
            SHOW_ALL -> true
            else -> !card.isHidden
        }
        return byMode && (showBlocked || card.status !in BLOCKED_OR_CLOSED)
    }

    companion object {
        const val SHOW_VISIBLE = 0
        const val SHOW_HIDDEN = 1
        const val SHOW_ALL = 2

        private val BLOCKED_OR_CLOSED = setOf(Card.Status.BLOCKED, Card.Status.ARRESTED, Card.Status.LOST, Card.Status.CLOSED)
    }
}

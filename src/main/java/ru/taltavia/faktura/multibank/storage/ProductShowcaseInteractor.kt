package ru.taltavia.faktura.multibank.storage

import ru.taltavia.faktura.multibank.model.CardProduct

/**
 * Remembers the last card product list a showcase screen had, so a screen built without one (after
 * recreation) still gets it.
 */
class ProductShowcaseInteractor : IProductShowcaseInteractor {
    private var cardProductList: ArrayList<CardProduct>? = null

    override fun getCardProductList(cardProductList: ArrayList<CardProduct>?): ArrayList<CardProduct>? {
        if (cardProductList != null) {
            this.cardProductList = cardProductList
        }
        return this.cardProductList
    }
}

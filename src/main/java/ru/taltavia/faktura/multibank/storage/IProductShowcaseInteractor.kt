/*
 * Returns the given card product list, or the one kept earlier when given null.
 */
package ru.taltavia.faktura.multibank.storage

import ru.taltavia.faktura.multibank.model.CardProduct

interface IProductShowcaseInteractor {
    fun getCardProductList(cardProductList: ArrayList<CardProduct>?): ArrayList<CardProduct>?
}

/*
 * Singleton holder for the card chosen on the showcase. value returns null until update sets it,
 * and update(null) clears it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import javax.inject.Inject
import javax.inject.Singleton

import ru.taltavia.faktura.multibank.model.CardProduct

@Singleton
class ShowcaseChosenCardInteractor @Inject constructor() {
    private var chosenCard: CardProduct? = null

    fun update(productToOpen: CardProduct?) {
        this.chosenCard = productToOpen
    }

    fun value(): CardProduct? = chosenCard
}

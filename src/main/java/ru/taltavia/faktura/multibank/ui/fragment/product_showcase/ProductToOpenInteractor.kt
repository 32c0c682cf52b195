/*
 * Singleton holder for the product the showcase should open. It returns OPEN_LOAN until update
 * replaces it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductToOpenInteractor @Inject constructor() {
    private var productToOpen: ProductToOpen = ProductToOpen.OPEN_LOAN

    fun update(productToOpen: ProductToOpen) {
        this.productToOpen = productToOpen
    }

    fun value(): ProductToOpen = productToOpen
}

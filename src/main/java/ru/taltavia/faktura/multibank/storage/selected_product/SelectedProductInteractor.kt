package ru.taltavia.faktura.multibank.storage.selected_product

import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.Product

/** The product whose detail screen is open; null until one is opened and after clear. */
@Singleton
class SelectedProductInteractor @Inject constructor() {
    private var product: Product? = null

    fun update(product: Product) {
        this.product = product
    }

    fun value(): Product? = product

    fun clear() {
        product = null
    }
}

package ru.taltavia.faktura.multibank.storage.selected_product

import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.PayProduct

/**
 * The account and card chosen on the finances screen, for the payment form opened from there.
 * Empty until set and after clear.
 */
@Singleton
class PayProductSelectedFromFinanceInteractor @Inject constructor() {
    private var payProducts = ArrayList<PayProduct>()

    fun update(payProducts: ArrayList<PayProduct>) {
        this.payProducts = payProducts
    }

    fun value(): ArrayList<PayProduct> = payProducts

    fun clear() {
        payProducts = ArrayList()
    }
}

package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import ru.taltavia.faktura.multibank.model.Product

/** A screen that can hide its product from the products list and hears the outcome. */
interface ProductVisibilityDetail {
    fun getProductForChangeVisibility(): Product?

    fun productVisibilityChanged(isSuccess: Boolean)
}

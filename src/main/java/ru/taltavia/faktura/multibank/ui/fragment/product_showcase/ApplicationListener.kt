package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

/** Hears a tap on an application row of the showcase. */
interface ApplicationListener {
    fun clickItem(productToOpen: ProductToOpen)
}

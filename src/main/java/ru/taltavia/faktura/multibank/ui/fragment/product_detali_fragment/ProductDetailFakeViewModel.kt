package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.taltavia.faktura.multibank.model.PayProduct

/**
 * Activity-wide state of the product screens: the products chosen for a payment and a counter that
 * keeps shared-element transition names unique across stacked card screens.
 */
class ProductDetailFakeViewModel : ViewModel() {
    private val chosenPayProduct = MutableLiveData<ArrayList<PayProduct>>()
    private var transitionCount = 0

    fun getChosenPayProduct(): MutableLiveData<ArrayList<PayProduct>> = chosenPayProduct

    fun incrementTransitionCount() {
        transitionCount++
    }

    fun getTransitionNamePostfix(): String = transitionCount.toString()
}

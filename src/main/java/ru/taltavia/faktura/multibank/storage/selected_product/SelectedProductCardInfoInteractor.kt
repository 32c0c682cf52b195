package ru.taltavia.faktura.multibank.storage.selected_product

import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.CardLoanInfo

/** The credit information lines of the card open on the product screen. */
@Singleton
class SelectedProductCardInfoInteractor @Inject constructor() {
    private var infoList: ArrayList<CardLoanInfo>? = null

    fun update(list: ArrayList<CardLoanInfo>) {
        infoList = list
    }

    fun value(): ArrayList<CardLoanInfo>? = infoList
}

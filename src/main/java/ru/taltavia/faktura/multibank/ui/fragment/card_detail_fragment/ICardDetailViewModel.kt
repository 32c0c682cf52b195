package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment

import androidx.lifecycle.LiveData
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.ProductsInfo

/** The card screen's shared state: the open card, its bonus balance and total, the products. */
interface ICardDetailViewModel {
    fun bonusBalanceData(): LiveData<Double?>

    fun updateBonusBalance(actualBonusBalance: Double)

    fun updateBonusTotal(card: Card)

    fun updateCard(card: Card)

    fun productInfoValue(): ProductsInfo?

    fun hideFromListVisibility(): Boolean

    fun updateFinancesOnMainPage()
}

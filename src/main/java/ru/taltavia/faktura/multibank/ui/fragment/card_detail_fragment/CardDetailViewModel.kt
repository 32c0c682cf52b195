/*
 * Gives the card-detail screen its data and forwards its updates to the storage interactors
 * injected through the constructor. The bonus balance is the only reactive value: the interactor's
 * stream becomes a Flowable that is wrapped as LiveData. The other methods are direct reads or
 * writes on the interactors.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.BackpressureStrategy
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.storage.IBonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.util.FakturaApp

class CardDetailViewModel(
        private val bonusBalanceInteractor: IBonusBalanceInteractor,
        private val bonusTotalInteractor: IBonusTotalInteractor,
        private val cardInteractor: ICardInteractor,
        private val productInfoInteractor: IProductInfoInteractor,
        private val getMyFinancesPageInteractor: IGetMyFinancesPageInteractor
) : ICardDetailViewModel {

    /**
     * LATEST keeps only the newest balance when the observer lags, so values in between may be
     * skipped.
     */
    override fun bonusBalanceData(): LiveData<Double?> =
            LiveDataReactiveStreams.fromPublisher(bonusBalanceInteractor.get().toFlowable(BackpressureStrategy.LATEST))

    override fun updateBonusBalance(actualBonusBalance: Double) {
        bonusBalanceInteractor.update(actualBonusBalance)
    }

    /**
     * Nothing is updated when the card has no loyaltyId. If product info is missing, a null bonus
     * total is still passed to update.
     */
    override fun updateBonusTotal(card: Card) {
        card.loyaltyId?.let {
            val bonusTotal = productInfoInteractor.value()?.getBonusTotalById(it)
            bonusTotalInteractor.update(bonusTotal)
        }
    }

    override fun updateCard(card: Card) {
        cardInteractor.update(card)
    }

    override fun productInfoValue(): ProductsInfo? = productInfoInteractor.value()

    /**
     * Returns true for every app build where FakturaApp.isAutobank() is false.
     */
    override fun hideFromListVisibility(): Boolean = !FakturaApp.isAutobank()

    override fun updateFinancesOnMainPage() {
        getMyFinancesPageInteractor.update()
    }
}

/*
 * Looks up a card for the deep-link screen by collecting the product info interactor's state flow
 * on the IO dispatcher. Each result is posted to LiveData, which the fragment observes. For each
 * emitted snapshot, the account is matched by its full number, and then every card under that
 * account's limits is compared by the last four characters of its number. Missing inputs, or a
 * non-null snapshot with no match, post CardNotFound. A null snapshot posts nothing.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.from_deeplink

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.Limit
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor

class CardFromDeepLinkFragmentViewModel : ViewModel() {

    private val productInfoInteractor: IProductInfoInteractor = KoinJavaComponent.get(
        IProductInfoInteractor::class.java)

    val liveData = MutableLiveData<Result>()

    fun observeViewModel(owner: LifecycleOwner, observer: Observer<Result>) {
        liveData.observe(owner, observer)
    }

    fun getCardByPanTail(accountNumber: String?, pan: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Collection runs for every emission until viewModelScope is cancelled, so a later
            // snapshot can post another result. postValue is needed because this code runs off the
            // main thread.
            productInfoInteractor.stateFlow.collect { productsInfo ->
                if (accountNumber == null || pan == null) {
                    liveData.postValue(Result.CardNotFound)
                    return@collect
                }

                val card = findCard(accountNumber, pan, productsInfo)
                card?.let { liveData.postValue(Result.OnCardFound(it)) }

                // A null snapshot is not treated as a miss, so the screen keeps its progress view
                // until a later emission.
                if (card == null && productsInfo != null) {
                    liveData.postValue(Result.CardNotFound)
                }
            }
        }
    }

    internal fun findCard(accountNumber: String, pan: String, productsInfo: ProductsInfo?): Card? {
        val accountInfo = productsInfo?.accounts?.find {
            it.number == accountNumber
        }
        val limitInfos = accountInfo?.limits ?: return null

        for (limitInfo: Limit in limitInfos) {
            for (myCard: Card in limitInfo.cards) {
                // Cards are matched by the last four digits of their number
                val number = myCard.number
                // For example, "1111222233334444" gives "4444"; a shorter number is taken whole.
                val validPan = number.takeLast(4)
                if (validPan == pan) {
                    return myCard
                }
            }
        }

        return null
    }

    sealed class Result {
        class OnCardFound(val card: Card) : Result()
        object CardNotFound : Result()
    }
}

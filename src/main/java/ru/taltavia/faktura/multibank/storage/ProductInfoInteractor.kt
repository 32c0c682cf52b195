package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.model.TotalsInfo

/**
 * The client's products last loaded (main page or a finances section). get() replays the last
 * answer to new subscribers; value() and stateFlow start with an empty answer.
 */
internal class ProductInfoInteractor : IProductInfoInteractor {
    private val subject = BehaviorSubject.create<ProductsInfo>()

    override val stateFlow: MutableStateFlow<ProductsInfo> = MutableStateFlow(ProductsInfo.empty())

    override val depositTotalsInfo: TotalsInfo = TotalsInfo()

    override val accountTotalsInfo: TotalsInfo = TotalsInfo()

    override fun updateProductInfo(mainPageInfo: ProductsInfo) = update(mainPageInfo)

    override fun update(productsInfo: ProductsInfo) {
        stateFlow.value = productsInfo
        subject.onNext(productsInfo)
    }

    override fun get(): Observable<ProductsInfo> = subject

    override fun value(): ProductsInfo = stateFlow.value
}

/*
 * Runs CardFromDeepLinkFragmentViewModel against a fixed product list and checks its result for a
 * known PAN tail and an unknown one. Koin is started with a single IProductInfoInteractor backed
 * by that list, the view model looks the card up, and find waits on its liveData for a result. The
 * fixture account holds a card with a two-character number ahead of the matching card.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment

import android.os.Looper
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.java.standalone.KoinJavaStarter
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.model.TotalsInfo
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.from_deeplink.CardFromDeepLinkFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.from_deeplink.CardFromDeepLinkFragmentViewModel.Result

/** A deep link names a card by account number and PAN tail; the screen finds it among the user's products. */
@RunWith(RobolectricTestRunner::class)
class CardFromDeepLinkTest {

    /**
     * The short-numbered card comes first, so a match on 1234 has to reach past it.
     */
    private val products = ProductsInfo.parse(JSONObject("""
        {"accounts": [{"id": 1, "productId": "a1", "number": "40817810000000000001", "currency": {"code": "RUB"},
          "limits": [{"cards": [
            {"id": 12, "productId": "c12", "number": "77", "auxInfoCode": "aux12"},
            {"id": 11, "productId": "c11", "number": "4276 **** **** 1234", "auxInfoCode": "aux11"}]}]}]}
    """), 1, ProductsInfo.TypeMode.ACCOUNTS)

    /**
     * In-memory IProductInfoInteractor: get emits the current state once and update replaces it.
     */
    private class Products(info: ProductsInfo) : IProductInfoInteractor {
        override val stateFlow = MutableStateFlow(info)
        override val depositTotalsInfo = TotalsInfo()
        override val accountTotalsInfo = TotalsInfo()
        override fun updateProductInfo(mainPageInfo: ProductsInfo) = update(mainPageInfo)
        override fun update(productsInfo: ProductsInfo) { stateFlow.value = productsInfo }
        override fun get(): Observable<ProductsInfo> = Observable.just(stateFlow.value)
        override fun value(): ProductsInfo = stateFlow.value
    }

    private fun find(accountNumber: String, pan: String): Result? {
        // Binds the fake before the view model is built.
        KoinJavaStarter.startKoin(listOf(module { single<IProductInfoInteractor> { Products(products) } }))
        val viewModel = CardFromDeepLinkFragmentViewModel()
        viewModel.getCardByPanTail(accountNumber, pan)
        val deadline = System.currentTimeMillis() + 5000
        // The lookup may finish off the test thread, so the loop sleeps and drains the main looper
        // until liveData has a value or five seconds pass; on timeout find returns null.
        while (viewModel.liveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.liveData.value
    }

    @Test
    fun cardIsFoundByAccountAndPanTailPastACardWithAShortNumber() {
        val result = find("40817810000000000001", "1234")
        // An OnCardFound carrying aux11 shows the match was made on the last four digits of the
        // masked number.
        assertTrue(result is Result.OnCardFound)
        assertEquals("aux11", (result as Result.OnCardFound).card.auxInfoCode)
    }

    @Test
    fun unknownPanTailGivesCardNotFound() {
        assertEquals(Result.CardNotFound, find("40817810000000000001", "9999"))
    }
}

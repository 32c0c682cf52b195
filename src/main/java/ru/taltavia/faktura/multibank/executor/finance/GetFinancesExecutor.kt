package ru.taltavia.faktura.multibank.executor.finance

import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.api.datadroid.listener.NotVisibleRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment

/** Loads the client's finances for the finances screen. Shared by the view models that inject it. */
@Singleton
class GetFinancesExecutor @Inject constructor() {
    private val productInfoInteractor: IProductInfoInteractor by lazy {
        KoinJavaComponent.get(IProductInfoInteractor::class.java)
    }

    /**
     * Asks the server for the accounts with their cards and puts the answer into the shared products
     * info. Without [forceUpdate] nothing is sent once the accounts have been loaded.
     */
    fun getFinances(fragment: DataDroidFragment, forceUpdate: Boolean) {
        if (!forceUpdate && productInfoInteractor.value().accounts != null) {
            return
        }
        fragment.sendRequest(GetFinancesRequest.newAccountsRequest().addListener(object : NotVisibleRequestListener() {
            override fun setBundle(resultData: Bundle?) {
                resultData?.getParcelable<ProductsInfo>(GetFinancesRequest.PRODUCT_RESPONSE)?.let {
                    productInfoInteractor.update(it)
                }
            }
        }))
    }
}

/*
 * Contract for a ProductsInfo store that can be read three ways (an Rx Observable from get, a
 * snapshot from value, and a coroutine MutableStateFlow), plus deposit and account totals.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import kotlinx.coroutines.flow.MutableStateFlow

import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.model.TotalsInfo

interface IProductInfoInteractor {

    fun updateProductInfo(mainPageInfo: ProductsInfo)

    fun update(productsInfo: ProductsInfo)

    fun get(): Observable<ProductsInfo>

    fun value(): ProductsInfo

    val depositTotalsInfo: TotalsInfo

    val accountTotalsInfo: TotalsInfo

    val stateFlow: MutableStateFlow<ProductsInfo>
}

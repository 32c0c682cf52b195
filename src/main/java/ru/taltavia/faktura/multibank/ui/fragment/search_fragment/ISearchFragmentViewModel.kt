/*
 * Declares what the search screen observes and the two calls it makes. It observes the query text,
 * progress, network trouble, results, errors, server answers and the unread flag; the calls report
 * a changed query and a tap on the clear button.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_fragment

import androidx.lifecycle.LiveData
import ru.taltavia.faktura.multibank.model.PaymentItem

/** What the global search screen reads and tells (resolved through Koin). */
interface ISearchFragmentViewModel {
    val haveUnread: LiveData<Boolean>
    fun searchChange(text: String)
    fun searchData(): LiveData<String>
    fun clickClearSearchButton()
    fun progressData(): LiveData<Boolean>
    fun networkData(): LiveData<Boolean>
    fun selectItemsData(): LiveData<List<PaymentItem>>
    fun customErrorData(): LiveData<Throwable>
    fun response(): LiveData<Unit>
}

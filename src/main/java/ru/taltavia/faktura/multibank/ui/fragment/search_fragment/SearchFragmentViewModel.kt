/*
 * searchChange sets LiveData values directly, so it must be called on the main thread, and the
 * server answer is observed there too. The one request in flight is kept in request and disposed
 * when a new query comes. Local section matches are computed once per query and reused for both
 * the server answer and a network failure.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import ru.taltavia.faktura.multibank.model.Overlap
import ru.taltavia.faktura.multibank.model.PaymentItem
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.IHaveUnreadNotificationsInteractor
import ru.taltavia.faktura.multibank.storage.ISearchResultListInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException

/**
 * The global search: an empty query lists every app section the bank allows; a query lists the
 * sections whose names hold it and, from [MIN_SERVER_SEARCH_LENGTH] letters on, the client's
 * templates the server finds for it (json/searchTemplatesAndServices). A new query drops the
 * answer still awaited for the previous one.
 */
class SearchFragmentViewModel(
    private val searchResultListInteractor: ISearchResultListInteractor,
    haveUnreadNotificationsInteractor: IHaveUnreadNotificationsInteractor
) : ISearchFragmentViewModel {

    override val haveUnread: LiveData<Boolean> = haveUnreadNotificationsInteractor.get()

    private val search = MutableLiveData<String>()
    private val progress = MutableLiveData<Boolean>()
    private val network = MutableLiveData<Boolean>()
    private val selectItems = MutableLiveData<List<PaymentItem>>()
    private val customError = MutableLiveData<Throwable>()
    private val responses = MutableLiveData<Unit>()

    /** The app sections, built for the bank selected when the screen opened. */
    private val overlaps: List<Overlap> by lazy { searchResultListInteractor.get().blockingFirst() }
    private var request: Disposable? = null

    override fun searchChange(text: String) {
        // The same text again does nothing once a result list exists; before the first list it
        // still runs.
        if (search.value == text && selectItems.value != null) return
        search.value = text
        // Dropping the old request keeps a late answer for an earlier query from overwriting the
        // results.
        request?.dispose()
        request = null
        val query = text.trim()
        // A query of only spaces, such as "   ", trims to empty and shows all sections.
        if (query.isEmpty()) {
            // Reset only when on, so observers get no extra false.
            if (progress.value == true) progress.value = false
            selectItems.value = overlaps
            return
        }
        val found = overlaps.filter { it.name?.contains(query, ignoreCase = true) == true }
        // With the limit of 3, "ab" stays local while "abc" also goes to the server.
        if (query.length < MIN_SERVER_SEARCH_LENGTH) {
            if (progress.value == true) progress.value = false
            selectItems.value = found
            return
        }
        val params = ApiProvider.generateCommonInfo()
        params[SEARCH_STRING] = query
        progress.value = true
        request = ApiProvider.get(params).searchPayment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                responses.value = Unit
                progress.value = false
                if (response.resultCode == 0) {
                    // Matching sections come first, then the server's templates; a missing object
                    // or template list adds none.
                    selectItems.value = found + response.getObject()?.templates.orEmpty()
                } else {
                    // An error code leaves the previous result list in place.
                    customError.value = CustomRequestException(response.resultCode, response.message)
                }
            }, { error ->
                progress.value = false
                // An IOException counts as a network problem: the flag is raised and the local
                // matches are still shown. Any other error goes to customError with the list
                // untouched.
                if (error is IOException) {
                    network.value = true
                    selectItems.value = found
                } else {
                    customError.value = error
                }
            })
    }

    override fun searchData(): LiveData<String> = search

    override fun clickClearSearchButton() {
        searchChange("")
    }

    override fun progressData(): LiveData<Boolean> = progress

    override fun networkData(): LiveData<Boolean> = network

    override fun selectItemsData(): LiveData<List<PaymentItem>> = selectItems

    override fun customErrorData(): LiveData<Throwable> = customError

    override fun response(): LiveData<Unit> = responses

    companion object {
        /** Shorter queries are matched against the app sections only. */
        const val MIN_SERVER_SEARCH_LENGTH = 3
        /** The server's parameter of the text searched for. */
        const val SEARCH_STRING = "searchString"
    }
}

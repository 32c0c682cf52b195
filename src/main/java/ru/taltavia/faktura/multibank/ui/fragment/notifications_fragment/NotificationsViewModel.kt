/*
 * Exposes a paged message flow for each tab and the documents list, both taken from the
 * interactor.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

/** The message list of each notification tab (Koin, NotificationsViewModelFactory). */
class NotificationsViewModel(private val interactor: NotificationsInteractor) : ViewModel() {

    /**
     * Each call builds a new Pager whose pages are cached for the view model's lifetime. A second
     * call for the same tab therefore starts a separate load and cache.
     */
    fun getMessageHistory(tabName: String): Flow<PagingData<Message>> =
        Pager(PagingConfig(pageSize = NotificationsInteractor.PAGE_SIZE)) {
            // The factory runs on each refresh, since a paging source is not reused after
            // invalidation.
            interactor.messagePagingSource(tabName)
        }.flow.cachedIn(viewModelScope)

    suspend fun getFreeDocs(): List<Documents.Doc> = interactor.getFreeDocs()
}

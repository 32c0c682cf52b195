/*
 * Loads notification data from the API: documents in one call, and a tab's message history through
 * a paging source that asks for one page per load. Every request starts from the common parameters
 * plus the bank id and the unread-only flag. A nonzero result code or a missing body is passed to
 * ErrorHandler together with the raw response.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.network.ApiProvider

/**
 * The notification screen's data: the message history of one tab, page by page, and the
 * documents list. [onlyUnread] limits both to entries the client has not read.
 */
class NotificationsInteractor(private val onlyUnread: Boolean) {

    /**
     * The map is built fresh on each call, so the per-page keys the paging source adds never reach
     * another request.
     */
    private fun parameters(): MutableMap<String, String> = ApiProvider.generateCommonInfo().apply {
        this["bankId"] = BanksHelper.getSelectedBankId().toString()
        this["onlyUnread"] = onlyUnread.toString()
    }

    fun messagePagingSource(tabName: String): PagingSource<Int, Message> = MessagePagingSource(tabName)

    suspend fun getFreeDocs(): List<Documents.Doc> {
        val parameters = parameters()
        val response = ApiProvider.get(parameters).getFreeDocs(parameters)
        val data = response.`object`
        if (response.resultCode != 0 || data == null) ErrorHandler.processErrors(response.raw)
        // A missing body or a missing docs list gives an empty list.
        return data?.docs.orEmpty()
    }

    private inner class MessagePagingSource(private val tabName: String) : PagingSource<Int, Message>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Message> = try {
            // A null key means the first load, or a refresh with no anchor, and both start at page
            // 1.
            val page = params.key ?: FIRST_PAGE
            val parameters = parameters()
            parameters["type"] = tabName
            // This always asks for PAGE_SIZE items, whatever load size the pager requests.
            parameters["countForPage"] = PAGE_SIZE.toString()
            parameters["page"] = page.toString()
            val response = ApiProvider.get(parameters).getMessageHistory(parameters)
            val messages = response.`object`?.messages
            if (response.resultCode != 0 || response.`object` == null) {
                ErrorHandler.processErrors(response.raw)
            }
            // An empty first page is turned into LoadResult.Error by the catch below, rather than
            // returned as an empty page.
            if (page == FIRST_PAGE && messages.isNullOrEmpty()) throw EmptyListException()
            LoadResult.Page(
                data = messages.orEmpty(),
                prevKey = if (page > FIRST_PAGE) page - 1 else null,
                nextKey = if (messages == null || messages.size < PAGE_SIZE) null else page + 1
            )
        } catch (exception: Exception) {
            // Any exception, the empty-list one included, reaches the pager as a load error.
            LoadResult.Error(exception)
        }

        /**
         * Reloads the page around the anchor by taking its prevKey plus one, giving 3 for a page
         * whose prevKey is 2. A first page has no prevKey, so the result is null and the load
         * falls back to page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, Message>): Int? =
            state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }
    }

    companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}

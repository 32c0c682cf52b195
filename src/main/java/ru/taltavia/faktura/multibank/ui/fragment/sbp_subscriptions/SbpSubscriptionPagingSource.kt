/*
 * Loads SBP subscriptions from the server for the Paging library, one numbered page per call. Each
 * load builds a request parameter map for the selected bank, asks for a page of COUNT_FOR_PAGE
 * items, and turns the response into a Page whose keys are the neighbouring page numbers. Any
 * thrown exception becomes a LoadResult.Error. An empty first page is reported as
 * EmptyListException, so an empty account can be told apart from a failed request. getRefreshKey
 * chooses which page to reload after invalidation.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import androidx.paging.PagingSource
import androidx.paging.PagingState

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.EmptyListException
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.network.exception.CustomRequestException

class SbpSubscriptionPagingSource() :
    PagingSource<Int, SbpSubscription>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SbpSubscription> =
        try {
            // The first load has no key, so it starts at page 1.
            val pageNumber = params.key ?: INITIAL_PAGE_NUMBER
            val parameters = ApiProvider.generateCommonInfo()
            parameters["bankId"] = BanksHelper.getSelectedBankId().toString()
            parameters["applicationCode"] = FakturaApp.applicationCode
            parameters["countForPage"] = COUNT_FOR_PAGE.toString()
            parameters["page"] = pageNumber.toString()
            val response =
                ApiProvider.get(parameters).getSubscriptionsList(parameters)

            val data = response.`object`

            // A non-zero resultCode or a missing object hands the raw response to
            // ErrorHandler.processErrors, and any exception it raises is caught below.
            if (!(response.resultCode == 0 && data != null)) {
                ErrorHandler.processErrors(response.raw)
            } else if (pageNumber == INITIAL_PAGE_NUMBER && data.subscriptionList.isNullOrEmpty()) {
                throw EmptyListException()
            }

            // A full page means more may follow: page 3 with 50 items gives nextKey 4, and page 3
            // with 12 items gives null. prevKey for page 3 is 2, and for page 1 it is null.
            LoadResult.Page(
                data = data.subscriptionList ?: listOf(),
                prevKey = if (pageNumber > INITIAL_PAGE_NUMBER) pageNumber - 1 else null,
                nextKey = if (data.subscriptionList == null || data.subscriptionList!!.size < COUNT_FOR_PAGE) null else pageNumber + 1
            )
        } catch (exception: EmptyListException) {
            // Every caught exception is returned as an Error result, so Paging shows an error
            // state instead of the load crashing.
            LoadResult.Error(exception)
        } catch (exception: CustomRequestException) {
            LoadResult.Error(exception)
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }

    override fun getRefreshKey(state: PagingState<Int, SbpSubscription>): Int? {
        // Takes the page nearest the anchor and recovers its own number as prevKey + 1, or as
        // nextKey - 1 when prevKey is null. For example, a page with prevKey 2 reloads page 3.
        // With no anchor it returns null, and load then starts from page 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    companion object {
        const val INITIAL_PAGE_NUMBER = 1
        const val COUNT_FOR_PAGE = 50
    }
}

/*
 * Loads spending statistics and a PDF statement for the statement screen, each into its own
 * LiveData. Every request first posts Progress, then launches in viewModelScope and posts Success
 * or Error when the repository returns. The screen observes the two streams separately.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.model.PfmStatsSimplified
import ru.taltavia.faktura.multibank.network.ApiResponse

@HiltViewModel
class StatementFragmentViewModel @Inject constructor(
    private val repository: StatementRepository
) : ViewModel() {

    sealed class GetPfmStatsResult {
        object Progress : GetPfmStatsResult()
        class Success(val pfmStats: PfmStatsSimplified) : GetPfmStatsResult()
        class Error(val exception: Exception) : GetPfmStatsResult()
    }

    sealed class GetStatementAsPdfResult {
        /**
         * Passed through the PDF request unchanged, so the observer can tell which action the
         * returned bytes are meant for.
         */
        enum class StatementAction { EXPORT, DOWNLOAD }

        object Progress : GetStatementAsPdfResult()
        class Success(val pdfFileByteArray: ByteArray, val action: StatementAction) : GetStatementAsPdfResult()
        class Error(val exception: Exception) : GetStatementAsPdfResult()
    }

    /**
     * Kept as separate streams, so a stats reload does not overwrite a pending PDF result and the
     * reverse.
     */
    private val statsLiveData = MutableLiveData<GetPfmStatsResult>()
    private val pdfLiveData = MutableLiveData<GetStatementAsPdfResult>()

    fun observeLiveData(owner: LifecycleOwner, observer: Observer<GetPfmStatsResult>) {
        statsLiveData.observe(owner, observer)
    }

    fun observePdfLiveData(owner: LifecycleOwner, observer: Observer<GetStatementAsPdfResult>) {
        pdfLiveData.observe(owner, observer)
    }

    fun getPfmStats(dateFrom: String, dateTo: String, productId: String) {
        statsLiveData.value = GetPfmStatsResult.Progress
        // Earlier launches are not cancelled, so when two calls overlap, whichever finishes last
        // sets the value.
        viewModelScope.launch {
            // An error response passes its exception on as is. A response with no object and any
            // thrown exception also end as Error.
            statsLiveData.value = try {
                when (val response = repository.getPfmStats(dateFrom, dateTo, productId)) {
                    is ApiResponse.Error -> GetPfmStatsResult.Error(response.exception)
                    else -> response.getObject()?.let { GetPfmStatsResult.Success(it) }
                        ?: GetPfmStatsResult.Error(IllegalStateException("no statistics"))
                }
            } catch (e: Exception) {
                GetPfmStatsResult.Error(e)
            }
        }
    }

    fun getStatementAsPdf(dateFrom: String, dateTo: String, accountId: String, action: GetStatementAsPdfResult.StatementAction) {
        pdfLiveData.value = GetStatementAsPdfResult.Progress
        viewModelScope.launch {
            pdfLiveData.value = try {
                // A null from the repository is reported as Error rather than as an empty
                // document.
                repository.getStatementAsPdf(dateFrom, dateTo, accountId)
                    ?.let { GetStatementAsPdfResult.Success(it, action) }
                    ?: GetStatementAsPdfResult.Error(IllegalStateException("no document"))
            } catch (e: Exception) {
                GetStatementAsPdfResult.Error(e)
            }
        }
    }
}

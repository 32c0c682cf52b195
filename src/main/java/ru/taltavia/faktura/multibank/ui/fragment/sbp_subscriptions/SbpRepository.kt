/*
 * Wraps the ApiMOBWS calls for SBP subscriptions and default-bank settings, and builds the paged
 * subscription list. Each request method first passes its parameter map to
 * ApiProvider.setParameters, then sends the same map to the matching ApiMOBWS call and returns its
 * ApiResponse unchanged. These methods suspend, so callers must run them from a coroutine.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import ru.taltavia.faktura.multibank.network.ApiMOBWS
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse

class SbpRepository @Inject constructor(private val apiMOBWS: ApiMOBWS) {

    /**
     * Lives as long as the repository; the SupervisorJob means a failed child coroutine does not
     * cancel the scope that holds the cached paging flow.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // метод для получения PagingData из PagingSource
    @ExperimentalPagingApi
    fun getSubscriptionsList() : Flow<PagingData<SbpSubscription>> {
        // Loads pages of 50 items and asks the factory for a fresh paging source after each
        // invalidation, while cachedIn lets several collectors share the pages already loaded.
        return Pager(
            config = PagingConfig(50),
            pagingSourceFactory = { SbpSubscriptionPagingSource() }
        ).flow.cachedIn(scope)
    }

    suspend fun getFinances(parameters: Map<String, String>): ApiResponse<JsonObject> {
        ApiProvider.setParameters(parameters)
        return apiMOBWS.getFinances(parameters)
    }

    /**
     * Unlike the calls that return JsonObject, this response body is read as
     * FpsSetDefBankFormResponse.
     */
    suspend fun fpsSettingsFormRequest(parameters: Map<String, String>): ApiResponse<FpsSetDefBankFormResponse> {
        ApiProvider.setParameters(parameters)
        return apiMOBWS.getFpsSettingsFormRequest(parameters)
    }

    suspend fun fpsDeleteDefBank(parameters: Map<String, String>): ApiResponse<JsonObject> {
        ApiProvider.setParameters(parameters)
        return apiMOBWS.fpsDeleteDefBank(parameters)
    }

    suspend fun fpsSetDefBank(parameters: Map<String, String>): ApiResponse<JsonObject> {
        ApiProvider.setParameters(parameters)
        return apiMOBWS.fpsSetDefBank(parameters)
    }

    suspend fun disableSubscription(parameters: Map<String, String>): ApiResponse<SubscriptionInfo> {
        ApiProvider.setParameters(parameters)
        return apiMOBWS.disableSubscription(parameters)
    }

    suspend fun saveSubscriptionChanges(parameters: Map<String, String>): ApiResponse<SubscriptionInfo> {
        ApiProvider.setParameters(parameters)
        return apiMOBWS.saveSubscriptionChanges(parameters)
    }

    suspend fun getSubscription(parameters: Map<String, String>): ApiResponse<SbpSubscriptionsList> {
        ApiProvider.setParameters(parameters)
        return apiMOBWS.getSubscription(parameters)
    }
}

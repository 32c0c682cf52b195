/*
 * Sends card-data requests to ApiFullCardDetails and returns the ApiResponse without inspecting
 * it. Each call first passes the parameter map to ApiProvider.setParameters and only then makes
 * the API call with the same map.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details

import javax.inject.Inject
import ru.taltavia.faktura.multibank.network.ApiFullCardDetails
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse

class FullCardDetailsRepository @Inject constructor(private val api: ApiFullCardDetails) {

    suspend fun getCardPanExpDate(parameters: Map<String, String>): ApiResponse<Map<String, String>> {
        ApiProvider.setParameters(parameters)
        return api.getCardPanExpDate(parameters)
    }

    suspend fun getCvv(parameters: Map<String, String>): ApiResponse<Map<String, String>> {
        ApiProvider.setParameters(parameters)
        return api.getCvv(parameters)
    }
}

/*
 * Fetches a card's SMS-informing settings from ApiSmsInforming, first passing the request
 * parameter map to ApiProvider.setParameters.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing

import javax.inject.Inject
import ru.taltavia.faktura.multibank.model.CardSmsInformingSettings
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.network.ApiSmsInforming

class SmsInformingRepository @Inject constructor(private val api: ApiSmsInforming) {
    suspend fun getCardSmsSettings(parameters: Map<String, String?>) =
        apiResponse(parameters.apply {
            ApiProvider.setParameters(this)
        })

    private suspend fun apiResponse(parameters: Map<String, String?>): ApiResponse<CardSmsInformingSettings> {
        return api.getCardSmsSettings(parameters)
    }
}

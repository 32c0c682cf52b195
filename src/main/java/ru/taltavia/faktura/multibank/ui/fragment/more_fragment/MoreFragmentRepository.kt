/*
 * Fetches tariff information for the given query parameters, registering them with ApiProvider
 * before the API call and returning its ApiResponse unchanged.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment

import javax.inject.Inject
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.network.ApiTariffUrl

class MoreFragmentRepository @Inject constructor(
    private val api: ApiTariffUrl,
) {
    suspend fun getTariffInformation(parameters: Map<String, String>): ApiResponse<TariffUrl> {

        ApiProvider.setParameters(parameters)

        return api.getTariffInformation(parameters)
    }
}

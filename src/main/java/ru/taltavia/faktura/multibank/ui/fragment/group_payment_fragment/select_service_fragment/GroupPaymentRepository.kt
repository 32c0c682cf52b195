/*
 * Wraps the template group API for this screen. Both calls follow one pattern: they first store
 * the request parameters in the shared ApiProvider, then run the matching suspend request. The
 * ApiResponse is returned unchanged, so the caller handles success and error.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment

import javax.inject.Inject
import ru.taltavia.faktura.multibank.model.FoundServiceList
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.network.ApiTemplateGroup
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SetTemplateGroupRequestBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO

class GroupPaymentRepository @Inject constructor(
    private val api: ApiTemplateGroup,
) {
    suspend fun createTemplateGroup(
        body: SetTemplateGroupRequestBody
    ): ApiResponse<TemplateGroupTO> {
        // Parameters are derived from the body's info before the request is sent.
        ApiProvider.parameters = body.info.toParameters()
        return api.setTemplateGroup(body)
    }

    suspend fun getServicesByAddress(parameters: MutableMap<String, String>): ApiResponse<FoundServiceList> {
        // The same map is stored in ApiProvider and also passed as the request parameters.
        ApiProvider.setParameters(parameters)
        return api.getServicesByAddress(parameters)
    }
}

/*
 * Performs the template-groups request. It applies the shared parameters through ApiProvider, then
 * calls the suspend API method and returns its response unchanged.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates

import javax.inject.Inject
import ru.taltavia.faktura.multibank.network.ApiPaymentsWithTemplates
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplateGroupsObj

class PaymentsWithTemplatesRepository @Inject constructor(
    private val api: ApiPaymentsWithTemplates
) {
    suspend fun getTemplateGroups(parameters: MutableMap<String, String>): ApiResponse<TemplateGroupsObj> {
        ApiProvider.setParameters(parameters)
        return api.getTemplateGroups(parameters)
    }
}

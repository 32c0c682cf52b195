/*
 * Wraps the ApiTemplateGroup calls for template groups. Each call first records its request
 * parameters in ApiProvider, taken from the given map or from the body's info object, then issues
 * the request and returns the ApiResponse without checking the result code.
 * createTemplateGroupCoroutine and the top-level createTemplateGroupRequest both build a
 * SetTemplateGroupRequestBody and pass it to createTemplateGroup. The first fills an existing
 * group and triggers a template reload; the second creates a new group and posts the outcome into
 * the CreateTemplateGroupFragmentViewModel's result LiveData.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment

import android.content.Context
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.network.ApiTemplateGroup
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.AddTemplatesByAbonentsBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.EditTemplateGroupBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SetTemplateGroupRequestBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupAvailableValues
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplatesList
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplateGroupsObj

/** Template-group calls: list, create, edit, delete, colours, address services. */
class TemplateGroupRepository @Inject constructor(
    private val api: ApiTemplateGroup
) {

    suspend fun getTemplateGroups(parameters: MutableMap<String, String>): ApiResponse<TemplateGroupsObj> {
        // The map is stored in ApiProvider before it is sent, so ApiProvider holds the parameters
        // of the latest call.
        ApiProvider.setParameters(parameters)
        return api.getTemplateGroups(parameters)
    }

    suspend fun createTemplateGroup(body: SetTemplateGroupRequestBody): ApiResponse<TemplateGroupTO> {
        // Body requests carry their parameters inside the body, so ApiProvider gets them from
        // info.toParameters instead.
        ApiProvider.parameters = body.info.toParameters()
        return api.setTemplateGroup(body)
    }

    suspend fun editTemplateGroup(body: EditTemplateGroupBody): ApiResponse<Any> {
        ApiProvider.parameters = body.info.toParameters()
        return api.editTemplateGroup(body)
    }

    suspend fun deleteTemplateGroup(parameters: MutableMap<String, String>): ApiResponse<Any> {
        ApiProvider.setParameters(parameters)
        return api.deleteTemplateGroup(parameters)
    }

    suspend fun getAvailableColors(): ApiResponse<TemplateGroupAvailableValues> {
        // The only call that builds its own parameters: the common info and nothing else.
        val parameters = ApiProvider.generateCommonInfo()
        ApiProvider.setParameters(parameters)
        return api.getAvailableColors(parameters)
    }

    suspend fun addTemplatesByAbonents(body: AddTemplatesByAbonentsBody): ApiResponse<TemplatesList> {
        ApiProvider.parameters = body.info.toParameters()
        return api.addTemplatesByAbonents(body)
    }

    suspend fun getServicesByGroupAddress(parameters: MutableMap<String, String>): ApiResponse<ServicesAndTemplates> {
        ApiProvider.setParameters(parameters)
        return api.getServicesByGroupAddress(parameters)
    }

    /**
     * Puts [selectedTemplates] into the existing group; on success the template list is asked
     * to reload so the group shows them.
     */
    suspend fun createTemplateGroupCoroutine(
        selectedTemplates: List<Template>,
        selectedLiveGroup: TemplateGroupTO,
        code: String?,
        coroutineScope: CoroutineScope
    ) {
        // Each template is sent by its customerId as text, so 42 becomes "42"; the name, colour,
        // icon and id come from the group unchanged.
        val response = createTemplateGroup(
            SetTemplateGroupRequestBody(
                code = code,
                infoString = selectedLiveGroup.name,
                color = selectedLiveGroup.color,
                iconName = selectedLiveGroup.iconName,
                templateIds = selectedTemplates.map { it.customerId.toString() },
                activateNow = true,
                id = selectedLiveGroup.id
            )
        )
        // The reload is requested only on code 0 while the caller's scope is still active. Other
        // codes are not reported, and exceptions from the request reach the caller.
        if (response.resultCode == 0 && coroutineScope.isActive) {
            KoinJavaComponent.get(ITemplatesInteractor::class.java).updateNeedStartRequest()
        }
    }
}

/**
 * Icon name given to every group that createTemplateGroupRequest creates.
 */
private const val defaultGroupIconName = "create"

/** Creates a group named [groupName] of [selectedTemplates] and posts the result to [viewModel]. */
internal suspend fun createTemplateGroupRequest(
    groupName: String,
    context: Context,
    selectedTemplates: List<Template>,
    code: String?,
    viewModel: CreateTemplateGroupFragmentViewModel
) {
    // Results are delivered with postValue into the ViewModel's _createTemplateGroupResult, so it
    // does not matter which thread calls this.
    val result = viewModel._createTemplateGroupResult
    try {
        // id = null asks for a new group, and the colour is left null.
        val response = viewModel.repository.createTemplateGroup(
            SetTemplateGroupRequestBody(
                code = code,
                infoString = groupName,
                iconName = defaultGroupIconName,
                templateIds = selectedTemplates.map { it.customerId.toString() },
                activateNow = true,
                id = null
            )
        )
        if (response.resultCode == 0) {
            // Success carries the group the server returned.
            result.postValue(CreateTemplateGroupFragmentViewModel.CreateTemplateGroupResult.Success(response.`object`))
        } else {
            try {
                // A CustomRequestException thrown for the raw response becomes the posted Error.
                ErrorHandler.processErrors(response.raw)
            } catch (e: CustomRequestException) {
                result.postValue(CreateTemplateGroupFragmentViewModel.CreateTemplateGroupResult.Error(e))
            }
        }
    } catch (e: Exception) {
        // Any other failure, including network errors, is posted as an Error with code -1.
        result.postValue(CreateTemplateGroupFragmentViewModel.CreateTemplateGroupResult.Error(CustomRequestException(-1)))
    }
}

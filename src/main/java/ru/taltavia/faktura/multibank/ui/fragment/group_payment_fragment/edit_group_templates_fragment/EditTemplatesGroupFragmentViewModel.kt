/*
 * Saves which templates belong to the selected group. It sends the group's current name, colour,
 * icon and id together with the chosen template ids, and reports the outcome through `result`.
 * `save` sets Progress, then runs the request on the IO dispatcher. On result code 0 it updates
 * the selected group, marks the group as edited, asks the templates interactor to reload and posts
 * Success; otherwise the failure becomes an Error.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.edit_group_templates_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.GroupHasBeenEditedInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SetTemplateGroupRequestBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.TemplateGroupRepository
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException

/** Chooses which of the user's templates belong to the selected group and saves the choice. */
@HiltViewModel
class EditTemplatesGroupFragmentViewModel @Inject constructor(
    private val repository: TemplateGroupRepository,
    private val selectedGroupInteractor: SelectedGroupInteractor,
    private val groupHasBeenEditedInteractor: GroupHasBeenEditedInteractor
) : ViewModel() {

    /**
     * Resolved from Koin on first use, not through the Hilt constructor.
     */
    private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(ITemplatesInteractor::class.java)

    val templates: LiveData<ArrayList<Template>>
        get() = templatesInteractor.get()

    private val _result = MutableLiveData<EditResult>()
    val result: LiveData<EditResult> = _result

    fun getSelectedGroup(): TemplateGroupTO? = selectedGroupInteractor.value()

    fun save(selectedTemplates: List<Template>, code: String? = null) {
        // Without a selected group the call does nothing, and no result is posted.
        val group = selectedGroupInteractor.value() ?: return
        // Set synchronously so observers disable saving before the request starts; later states
        // use postValue because they are sent from the IO thread.
        _result.value = EditResult.Progress
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.createTemplateGroup(
                    SetTemplateGroupRequestBody(
                        code = code,
                        infoString = group.name,
                        color = group.color,
                        iconName = group.iconName,
                        templateIds = selectedTemplates.map { it.customerId.toString() },
                        activateNow = true,
                        id = group.id
                    )
                )
                if (response.resultCode == 0) {
                    // Falls back to the group as sent when the response carries no object.
                    selectedGroupInteractor.update(response.`object` ?: group)
                    groupHasBeenEditedInteractor.update(true)
                    templatesInteractor.updateNeedStartRequest()
                    _result.postValue(EditResult.Success)
                } else {
                    try {
                        // A CustomRequestException raised here carries the server's error into
                        // Error; any other exception falls through to the outer catch.
                        ErrorHandler.processErrors(response.raw)
                    } catch (e: CustomRequestException) {
                        _result.postValue(EditResult.Error(e))
                    }
                }
            } catch (e: Exception) {
                // Any other failure of the request or its handling is reported as an Error with
                // code -1.
                _result.postValue(EditResult.Error(CustomRequestException(-1)))
            }
        }
    }

    sealed class EditResult {
        object Progress : EditResult()
        object Success : EditResult()
        class Error(val exception: CustomRequestException) : EditResult()
    }
}

/*
 * Runs template group creation for the fragment and reports its progress, error and success as
 * LiveData of a sealed result. The template list and its refresh flag come from an interactor
 * resolved through Koin, while the repository comes through constructor injection. Each creation
 * call cancels any request still running and posts Progress. It then launches
 * createTemplateGroupRequest on the IO dispatcher and passes the view model itself, which gives
 * that function the internal repository and _createTemplateGroupResult.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.network.exception.CustomRequestException

class CreateTemplateGroupFragmentViewModel @Inject constructor(
    internal val repository: TemplateGroupRepository
): ViewModel() {

    companion object {
        private const val defaultGroupIconName = "create"
    }

    /**
     * Holds the one creation request in flight, so a repeated tap replaces it instead of running
     * in parallel.
     */
    private var createJob: Job? = null

    private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(
        ITemplatesInteractor::class.java
    )

    /**
     * With no argument, this asks for a reload.
     */
    fun needStartTemplatesRequest(need: Boolean = true) {
        templatesInteractor.updateNeedStartRequest(need)
    }

    val templates: LiveData<ArrayList<Template>>
        get() = templatesInteractor.get()

    sealed class CreateTemplateGroupResult {
        class Error(val exception: CustomRequestException) : CreateTemplateGroupResult()
        object Progress : CreateTemplateGroupResult()
        class Success(val templateGroupTO: TemplateGroupTO) : CreateTemplateGroupResult()
    }

    internal val _createTemplateGroupResult = MutableLiveData<CreateTemplateGroupResult>()
    private val createTemplateGroupResult: LiveData<CreateTemplateGroupResult>
        get() = _createTemplateGroupResult

    fun createTemplateGroupResultData(): LiveData<CreateTemplateGroupResult> {
        return createTemplateGroupResult
    }

    fun createTemplateGroup(
        code: String? = null,
        groupName: String,
        selectedTemplates: List<Template>,
        context: Context
    ) {
        createJob?.cancel()
        // postValue works from any thread. Progress is queued before the job starts, so observers
        // see it before the outcome.
        _createTemplateGroupResult.postValue(CreateTemplateGroupResult.Progress)
        createJob = viewModelScope.launch(Dispatchers.IO) {
            createTemplateGroupRequest(
                groupName,
                context,
                selectedTemplates,
                code,
                viewModel = this@CreateTemplateGroupFragmentViewModel
            )
        }
    }
}

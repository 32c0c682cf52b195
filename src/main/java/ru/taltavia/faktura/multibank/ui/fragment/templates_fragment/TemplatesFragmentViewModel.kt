/*
 * Fetches template groups for the selected bank on a background coroutine and publishes the
 * outcome as a sealed result in groupsList. It also pushes the groups into a shared interactor for
 * other screens. Template lists and the request flag live in a Koin-injected interactor that this
 * class only reads and updates. Each new fetch cancels the previous one, so only the latest posts
 * a result.
 */
package ru.taltavia.faktura.multibank.ui.fragment.templates_fragment

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SelectedGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupsListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.TemplateGroupRepository
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.utils.FakturaLog
import javax.inject.Inject

class TemplatesFragmentViewModel @Inject constructor(
        private val repository: TemplateGroupRepository,
        private val templateGroupsListInteractor: TemplateGroupsListInteractor,
        private val selectedGroupInteractor: SelectedGroupInteractor
) : ViewModel() {

	/**
	 * Holds the running fetch so the next getTemplateGroups call can cancel it.
	 */
	private var getGroupJob: Job? = null

	/**
	 * Resolved lazily from Koin on first use; the templates and needStartTemplatesRequest getters
	 * return this interactor's own LiveData.
	 */
	private val templatesInteractor: ITemplatesInteractor by KoinJavaComponent.inject(ITemplatesInteractor::class.java)

	private val _groupsList = MutableLiveData<GetTemplatesGroupResult>()
	val groupsList: LiveData<GetTemplatesGroupResult>
		get() = _groupsList

	val templates: LiveData<ArrayList<Template>>
		get() = templatesInteractor.get()

	val needStartTemplatesRequest: LiveData<Boolean>
		get() = templatesInteractor.getNeedStartRequest()

	/**
	 * Storing templates in the interactor also clears its need-start-request flag.
	 */
	fun updateTemplates(templates: ArrayList<Template>) {
		templatesInteractor.update(templates)
	}

	val templateGroupsFromInteractor: LiveData<List<TemplateGroupTO>>
		get() = templateGroupsListInteractor.get()

	fun getTemplateGroups() {
		getGroupJob?.cancel()

		// Runs on IO, which is why results go out with postValue rather than a direct value
		// assignment.
		getGroupJob = viewModelScope.launch(Dispatchers.IO) {
			try {
				val params = ApiProvider.generateCommonInfo()
				params["type"] = "ALL"
				params["bankId"] = BanksHelper.getSelectedBankId().toString()

				val response = repository.getTemplateGroups(params)
				// A resultCode of 0 is the success case; other codes are handed to ErrorHandler,
				// whose CustomRequestException becomes an Error result.
				if (response.resultCode == 0) {
					// A payload of another type throws ClassCastException here, which the outer
					// catch turns into Error with code -1.
					val data = response.`object` as TemplateGroupsObj
					_groupsList.postValue(GetTemplatesGroupResult.Success(data.groups))

					val param = Bundle().apply {
						// The group count is logged as a string, for example "3" for three groups.
						putString("number_of_groups", data.groups.size.toString())
					}
					Analytics.logEvent("number_of_template_groups", param)

					templateGroupsListInteractor.update(data.groups)
					templateGroupsListInteractor.updateReqServicesForGroup(data.reqServicesForGroup)
				} else {
					try {
						ErrorHandler.processErrors(response.raw)
					} catch (ex: CustomRequestException) {
						_groupsList.postValue(GetTemplatesGroupResult.Error(ex))
					}
				}
			} catch (e: CancellationException) {
				throw e
			} catch (e: Exception) {
				FakturaLog.d("GP", e.message)
				_groupsList.postValue(GetTemplatesGroupResult.Error(CustomRequestException(-1)))
			}
		}
	}

	fun setSelectedGroup(group: TemplateGroupTO) {
		selectedGroupInteractor.update(group)
	}

	/**
	 * Publishes an already known group list as Success without a network call.
	 */
	fun updateTemplateGroups(templateGroups: List<TemplateGroupTO>) {
		_groupsList.postValue(GetTemplatesGroupResult.Success(templateGroups))
	}

	fun sendOpenScreenEvent() {
		Analytics.logEvent("gp_open_templates_screen")
	}

	sealed class GetTemplatesGroupResult {
		object Progress : GetTemplatesGroupResult()
		class Success(val groupList: List<TemplateGroupTO>) : GetTemplatesGroupResult()
		class Error(val exception: CustomRequestException) : GetTemplatesGroupResult()
	}
}

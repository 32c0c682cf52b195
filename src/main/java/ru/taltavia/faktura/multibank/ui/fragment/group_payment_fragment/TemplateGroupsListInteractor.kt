package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's template groups and the server's flag whether a group's address services are asked
 * for (reqServicesForGroup).
 */
@Singleton
class TemplateGroupsListInteractor @Inject constructor() {
    private val _groups = MutableLiveData<List<TemplateGroupTO>>()

    @Volatile
    private var reqServicesForGroup = false

    fun update(groups: List<TemplateGroupTO>) = _groups.postValue(groups)

    fun get(): LiveData<List<TemplateGroupTO>> = _groups

    fun updateReqServicesForGroup(required: Boolean) {
        reqServicesForGroup = required
    }

    fun valueReqServicesForGroup(): Boolean = reqServicesForGroup
}

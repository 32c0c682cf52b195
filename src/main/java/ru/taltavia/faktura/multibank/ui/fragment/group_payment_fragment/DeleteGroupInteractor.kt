package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.GroupDeleteType

/** The deletion the user confirmed in the dialog; null once it has been carried out. */
@Singleton
class DeleteGroupInteractor @Inject constructor() {
    private val _liveData = MutableLiveData<GroupDeleteType?>()

    fun update(type: GroupDeleteType?) = _liveData.postValue(type)

    fun get(): LiveData<GroupDeleteType?> = _liveData
}

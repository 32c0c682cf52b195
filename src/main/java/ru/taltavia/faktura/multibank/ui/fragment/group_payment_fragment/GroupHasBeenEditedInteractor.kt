package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** Set once a group is saved, so the screens showing the group reload it. */
@Singleton
class GroupHasBeenEditedInteractor @Inject constructor() {
    private val _liveData = MutableLiveData<Boolean>()

    fun update(edited: Boolean) = _liveData.postValue(edited)

    fun get(): LiveData<Boolean> = _liveData
}

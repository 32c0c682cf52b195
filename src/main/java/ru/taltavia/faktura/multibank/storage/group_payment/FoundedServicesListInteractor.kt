/*
 * Shares the latest FoundServiceList across the app as LiveData. update() posts a new list and
 * get() exposes it read-only to observers.
 */
package ru.taltavia.faktura.multibank.storage.group_payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.FoundServiceList

@Singleton
class FoundedServicesListInteractor @Inject constructor() {

    private val _foundServiceListLiveData: MutableLiveData<FoundServiceList> = MutableLiveData()

    private val getFoundServiceListLiveData: LiveData<FoundServiceList>
        get() = _foundServiceListLiveData

    /**
     * postValue can be called from any thread and reaches observers on the main thread; if several
     * posts arrive before that runs, only the last is delivered.
     */
    fun update(foundServiceList: FoundServiceList) {
        _foundServiceListLiveData.postValue(foundServiceList)
    }

    fun get(): LiveData<FoundServiceList> = getFoundServiceListLiveData
}

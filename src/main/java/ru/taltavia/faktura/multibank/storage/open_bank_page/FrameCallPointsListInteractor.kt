/*
 * Shares the list of FrameCallPoint as app-wide LiveData. update() posts a list, get() serves
 * observers, value() reads it synchronously, and clear() empties it.
 */
package ru.taltavia.faktura.multibank.storage.open_bank_page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.FrameCallPoint

@Singleton
class FrameCallPointsListInteractor @Inject constructor() {

    private val _liveData: MutableLiveData<ArrayList<FrameCallPoint>> = MutableLiveData()

    private val getLiveData: LiveData<ArrayList<FrameCallPoint>>
        get() = _liveData

    fun update(frameCallPoints: ArrayList<FrameCallPoint>) {
        _liveData.postValue(frameCallPoints)
    }

    fun get(): LiveData<ArrayList<FrameCallPoint>> = getLiveData

    /**
     * Gives an empty list instead of null before any list has been delivered.
     */
    fun value(): ArrayList<FrameCallPoint> = getLiveData.value ?: arrayListOf()

    /**
     * Posts a fresh empty list rather than null, so observers and value() both end up with an
     * empty list.
     */
    fun clear() {
        update(arrayListOf())
    }
}

/*
 * Stores a nullable Boolean outcome as LiveData. It can be observed through get() or read directly
 * through value().
 */
package ru.taltavia.faktura.multibank.storage.qr_scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DecodingCompletedInteractor @Inject constructor() {

    private val _liveData: MutableLiveData<Boolean> = MutableLiveData()

    private val getLiveData: LiveData<Boolean>
        get() = _liveData

    /**
     * Uses setValue, so it must be called on the main thread, and observers get the change at
     * once. A null argument is stored as-is and returned by value().
     */
    fun update(isSuccess: Boolean?) {
        _liveData.value = isSuccess
    }

    fun get(): LiveData<Boolean> = getLiveData

    fun value(): Boolean? = getLiveData.value
}

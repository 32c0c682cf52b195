/*
 * Holds a Boolean that says whether the QR scanner loader is shown. update() sets it, get() serves
 * observers, and value() reads it.
 */
package ru.taltavia.faktura.multibank.storage.qr_scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShowQrScannerLoaderInteractor @Inject constructor() {

    private val _liveData: MutableLiveData<Boolean> = MutableLiveData()

    private val getLiveData: LiveData<Boolean>
        get() = _liveData

    /**
     * setValue requires the main thread and notifies active observers immediately. value() returns
     * null until this has been called once.
     */
    fun update(show: Boolean) {
        _liveData.value = show
    }

    fun get(): LiveData<Boolean> = getLiveData

    fun value(): Boolean? = getLiveData.value
}

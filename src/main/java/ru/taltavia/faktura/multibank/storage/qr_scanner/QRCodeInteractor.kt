/*
 * Stores a nullable QR code string as LiveData. update() sets it, get() serves observers, and
 * value() reads it directly.
 */
package ru.taltavia.faktura.multibank.storage.qr_scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QRCodeInteractor @Inject constructor() {

    private val _liveData: MutableLiveData<String?> = MutableLiveData()

    private val getLiveData: LiveData<String?>
        get() = _liveData

    /**
     * Sets the value synchronously, so the call must be on the main thread. A following value()
     * call already returns this code, or null if null was passed.
     */
    fun update(qrCode: String?) {
        _liveData.value = qrCode
    }

    fun get(): LiveData<String?> = getLiveData

    fun value(): String? = getLiveData.value
}

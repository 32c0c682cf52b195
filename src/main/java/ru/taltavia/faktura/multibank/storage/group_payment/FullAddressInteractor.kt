/*
 * Shares the latest full address string as LiveData, written through update() and observed through
 * get().
 */
package ru.taltavia.faktura.multibank.storage.group_payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FullAddressInteractor @Inject constructor() {

    private val _fullAddressLiveData: MutableLiveData<String> = MutableLiveData()

    private val getFullAddressLiveData: LiveData<String>
        get() = _fullAddressLiveData

    /**
     * Posting lets background threads call this, but observers only see the new address once the
     * main thread handles the post.
     */
    fun update(fullAddress: String) {
        _fullAddressLiveData.postValue(fullAddress)
    }

    fun get(): LiveData<String> = getFullAddressLiveData
}

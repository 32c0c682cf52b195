/*
 * Keeps the latest FpsSetDefBankFormResponse in LiveData; update writes it and get returns a
 * read-only view of that holder.
 */
package ru.taltavia.faktura.multibank.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.FpsSetDefBankFormResponse

class FpsSetDefBankFormResponseInteractor : IFpsSetDefBankFormResponseInteractor {
    private val _setDefBankFormLiveData = MutableLiveData<FpsSetDefBankFormResponse>()

    private val setDefBankFormLiveData: LiveData<FpsSetDefBankFormResponse>
        get() = _setDefBankFormLiveData

    override fun update(fpsSetDefBankFormResponse: FpsSetDefBankFormResponse) {
        // postValue works from any thread; if several posts happen before the main thread runs,
        // only the last one is delivered.
        _setDefBankFormLiveData.postValue(fpsSetDefBankFormResponse)
    }

    override fun get(): LiveData<FpsSetDefBankFormResponse> = setDefBankFormLiveData
}

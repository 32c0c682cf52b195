/*
 * Exposes two shared flags, whether map points exist and whether the map needs an update, as
 * LiveData read from their interactors. It also writes them back through those interactors.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.CheckPointsInteractor
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.storage.NeedUpdateMapEventInteractor

internal class AboutBankFragmentViewModel @Inject constructor(
    private val checkPointsInteractor: CheckPointsInteractor,
    private val needUpdateMapEventInteractor: NeedUpdateMapEventInteractor
) : ViewModel() {
    fun hasPointsMapData(): LiveData<Boolean> {
        return checkPointsInteractor.get()
    }

    fun checkPoints(hasPoints: Boolean) {
        checkPointsInteractor.update(hasPoints)
    }

    fun needUpdateMapData(): LiveData<Boolean> {
        return needUpdateMapEventInteractor.get()
    }

    /**
     * Only ever sets the flag to true, and nothing here resets it to false.
     */
    fun needUpdateMap() {
        needUpdateMapEventInteractor.update(true)
    }
}

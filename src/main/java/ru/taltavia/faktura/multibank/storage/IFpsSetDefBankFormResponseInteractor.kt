/*
 * Contract for a holder of FpsSetDefBankFormResponse: update replaces the value and get exposes it
 * as observable LiveData.
 */
package ru.taltavia.faktura.multibank.storage

import androidx.lifecycle.LiveData

import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.FpsSetDefBankFormResponse

interface IFpsSetDefBankFormResponseInteractor {
    fun update(fpsSetDefBankFormResponse: FpsSetDefBankFormResponse)

    fun get(): LiveData<FpsSetDefBankFormResponse>
}

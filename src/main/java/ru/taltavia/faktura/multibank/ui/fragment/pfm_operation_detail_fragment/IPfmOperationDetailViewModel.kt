package ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment

import androidx.lifecycle.LiveData
import ru.taltavia.faktura.multibank.model.PfmOperation
import ru.taltavia.faktura.multibank.model.RevokeInfo

/** The state of the operation detail screen: the operation shown, whether it can be revoked and how its revocation stands. */
interface IPfmOperationDetailViewModel {
    fun updateOperation(operation: PfmOperation)
    fun updateCanRevoke(canRevoke: Boolean)
    fun canRevokeData(): LiveData<Boolean>
    fun updateRevokeInfo(revokeInfo: RevokeInfo?)
    fun revokeInfoData(): LiveData<RevokeInfo?>
}

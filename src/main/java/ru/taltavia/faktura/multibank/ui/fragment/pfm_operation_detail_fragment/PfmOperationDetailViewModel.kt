package ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import io.reactivex.BackpressureStrategy
import ru.taltavia.faktura.multibank.model.PfmOperation
import ru.taltavia.faktura.multibank.model.RevokeInfo
import ru.taltavia.faktura.multibank.storage.ICanRevokeInteractor
import ru.taltavia.faktura.multibank.storage.IPfmOperationInteractor

/**
 * The operation goes to the shared operation storage (the states dialog reads it from there), the
 * revoke flag to the shared revoke storage; the revocation info lives as long as this view model.
 */
class PfmOperationDetailViewModel(
    private val operationInteractor: IPfmOperationInteractor,
    private val canRevokeInteractor: ICanRevokeInteractor
) : IPfmOperationDetailViewModel {

    private val revokeInfo = MutableLiveData<RevokeInfo?>()

    override fun updateOperation(operation: PfmOperation) {
        operationInteractor.update(operation)
    }

    override fun updateCanRevoke(canRevoke: Boolean) {
        canRevokeInteractor.update(canRevoke)
    }

    override fun canRevokeData(): LiveData<Boolean> =
        LiveDataReactiveStreams.fromPublisher(canRevokeInteractor.get().toFlowable(BackpressureStrategy.LATEST))

    override fun updateRevokeInfo(revokeInfo: RevokeInfo?) {
        this.revokeInfo.postValue(revokeInfo)
    }

    override fun revokeInfoData(): LiveData<RevokeInfo?> = revokeInfo
}

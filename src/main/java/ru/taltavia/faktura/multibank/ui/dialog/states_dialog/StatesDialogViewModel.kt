/*
 * Exposes the interactor's PfmOperation stream to the UI as LiveData.
 */
package ru.taltavia.faktura.multibank.ui.dialog.states_dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.BackpressureStrategy
import ru.taltavia.faktura.multibank.model.PfmOperation
import ru.taltavia.faktura.multibank.storage.IPfmOperationInteractor

class StatesDialogViewModel(private val operationInteractor: IPfmOperationInteractor) : IStatesDialogViewModel {
    /**
     * Each call builds a new LiveData that subscribes only while it has active observers; LATEST
     * keeps just the newest operation not yet delivered.
     */
    override fun pfmOperationData(): LiveData<PfmOperation> = LiveDataReactiveStreams.fromPublisher(operationInteractor.get().toFlowable(BackpressureStrategy.LATEST))
}

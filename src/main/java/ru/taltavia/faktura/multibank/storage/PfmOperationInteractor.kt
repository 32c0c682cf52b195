package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.model.PfmOperation

/**
 * Replays the last operation to new subscribers and emits nothing before the first update.
 */
internal class PfmOperationInteractor : IPfmOperationInteractor {
    private var operation = BehaviorSubject.create<PfmOperation>()
    override fun update(operation: PfmOperation) = this.operation.onNext(operation)
    override fun get(): Observable<PfmOperation> = operation

    override fun clear() {
        operation = BehaviorSubject.create()
    }
}

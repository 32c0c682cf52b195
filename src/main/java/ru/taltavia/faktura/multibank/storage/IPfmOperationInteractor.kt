package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.PfmOperation

/** The finance-manager operation open in the detail screen and its dialogs. */
interface IPfmOperationInteractor {
    fun update(operation: PfmOperation)

    fun get(): Observable<PfmOperation>

    /** Forgets the last user's value on logout: new subscribers get nothing until the next update. */
    fun clear()
}

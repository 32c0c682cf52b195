package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Subscribers see the selected bank's name immediately once one has been set.
 */
internal class SelectedBankNameInteractor : ISelectedBankNameInteractor {
    private val item = BehaviorSubject.create<String>()
    override fun get(): Observable<String> = item
    override fun update(selectedBankName: String) = item.onNext(selectedBankName)
}

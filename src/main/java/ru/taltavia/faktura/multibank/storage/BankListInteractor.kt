/*
 * Keeps the latest list of bank select items. get replays the last list to each new subscriber and
 * then forwards each later update.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.taltavia.faktura.multibank.model.forms.SelectItem

internal class BankListInteractor @Inject
constructor() : IBankListInteractor {
    private val list = BehaviorSubject.create<List<SelectItem>>()
    override fun update(banks: List<SelectItem>) = list.onNext(banks)
    override fun get(): Observable<List<SelectItem>> = list
}

/*
 * Caches the SelectItem list in a BehaviorSubject, so subscribers of get first receive the last
 * list given to update, then each later list.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.forms.SelectItem

class Me2MeBankListInteractor : IMe2MeBankListInteractor {
    private val list = BehaviorSubject.create<List<SelectItem>>()

    override fun update(banks: List<SelectItem>) = list.onNext(banks)

    override fun get(): Observable<List<SelectItem>> {
        return list
    }
}

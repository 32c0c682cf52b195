/*
 * Relays bank selections as a singleton stream. The PublishSubject keeps no value, so subscribers
 * see only the selections made after they subscribe.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.model.forms.SelectItem

@Singleton
class BankInteractor @Inject constructor() : IBankInteractor {
    private val item = PublishSubject.create<SelectItem>()
    override fun update(bank: SelectItem) = item.onNext(bank)
    override fun get(): Observable<SelectItem> = item
}

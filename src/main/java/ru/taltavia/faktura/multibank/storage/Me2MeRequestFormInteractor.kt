/*
 * Stores the Me2MeRequestForm in a BehaviorSubject: get streams the latest form and later ones,
 * while value reads the current form without subscribing.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.Me2MeRequestForm

class Me2MeRequestFormInteractor : IMe2MeRequestFormInteractor {
    private val item = BehaviorSubject.create<Me2MeRequestForm>()

    override fun update(me2MeRequestForm: Me2MeRequestForm) {
        item.onNext(me2MeRequestForm)
    }

    override fun get(): Observable<Me2MeRequestForm> {
        return item
    }

    /**
     * Null until the first update.
     */
    override fun value(): Me2MeRequestForm? {
        return item.value
    }
}

/*
 * Stores the Me2MeSetDefAccForm in a BehaviorSubject: get streams the latest form and later ones,
 * while value reads the current form without subscribing.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.Me2MeSetDefAccForm

class Me2MeSetDefAccFormInteractor : IMe2MeSetDefAccFormInteractor {
    private val item = BehaviorSubject.create<Me2MeSetDefAccForm>()

    override fun update(me2MeSetDefForm: Me2MeSetDefAccForm) {
        item.onNext(me2MeSetDefForm)
    }

    override fun get(): Observable<Me2MeSetDefAccForm> {
        return item
    }

    /**
     * Returns null before any update.
     */
    override fun value(): Me2MeSetDefAccForm? {
        return item.value
    }
}

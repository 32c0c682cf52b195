/*
 * Signals with Unit; since a BehaviorSubject replays its last item, a subscriber to get after any
 * update still receives one signal at once.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class GetMyFinancesPageInteractor @Inject constructor(): IGetMyFinancesPageInteractor {

    private val item = BehaviorSubject.create<Unit>()

    override fun update() {
        item.onNext(Unit)
    }

    override fun get(): Observable<Unit> {
        return item
    }
}

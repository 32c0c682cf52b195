/*
 * Broadcasts finance-update events that carry no data. Only subscribers present at emission
 * receive an event, and nothing is replayed.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class EventUpdateFinanceInteractor : IEventUpdateFinanceInteractor {
    private var item = PublishSubject.create<Unit>()
    override fun update(event: Unit) = item.onNext(event)
    override fun get(): Observable<Unit> = item
}

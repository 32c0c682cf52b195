/*
 * Caches the selected card for subscribers of get.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.model.Card

internal class CardInteractor : ICardInteractor {
    private var item = BehaviorSubject.create<Card>()
    override fun update(card: Card) = item.onNext(card)
    override fun get(): Observable<Card> = item

    /**
     * Drops the stored card by replacing the subject. Anyone subscribed to the old subject
     * receives nothing more.
     */
    override fun clear() {
        item = BehaviorSubject.create()
    }
}

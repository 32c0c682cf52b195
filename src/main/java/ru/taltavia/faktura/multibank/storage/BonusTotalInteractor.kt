/*
 * Caches the latest bonus total for stream and synchronous reads. A null update is replaced by
 * BonusTotal.getEmpty().
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.model.BonusTotal

internal class BonusTotalInteractor : IBonusTotalInteractor {
    private var item = BehaviorSubject.create<BonusTotal>()

    override fun update(bonusTotal: BonusTotal?) = item.onNext(bonusTotal ?: BonusTotal.getEmpty())
    /**
     * Is null before the first update and after clear.
     */
    override fun value(): BonusTotal? = item.value
    override fun get(): Observable<BonusTotal> = item

    /**
     * Replaces the subject, so the old subscribers stop receiving values.
     */
    override fun clear() {
        item = BehaviorSubject.create()
    }
}

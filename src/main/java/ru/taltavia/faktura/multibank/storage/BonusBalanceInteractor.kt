/*
 * Caches the latest bonus balance for subscribers of get.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class BonusBalanceInteractor : IBonusBalanceInteractor {
    private var item = BehaviorSubject.create<Double>()
    override fun update(bonusBalance: Double) = item.onNext(bonusBalance)
    override fun get(): Observable<Double> = item

    /**
     * Swaps in a fresh subject instead of emitting a value, so existing subscribers hear nothing
     * further and must call get again.
     */
    override fun clear() {
        item = BehaviorSubject.create()
    }
}

package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.BonusTotal

interface IBonusTotalInteractor {
    fun update(bonusTotal: BonusTotal?)
    fun value(): BonusTotal?
    fun get(): Observable<BonusTotal>

    /** Forgets the last user's value on logout: new subscribers get nothing until the next update. */
    fun clear()
}

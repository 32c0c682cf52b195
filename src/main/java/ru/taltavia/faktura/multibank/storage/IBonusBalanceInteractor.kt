package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IBonusBalanceInteractor {
    fun update(bonusBalance: Double)
    fun get(): Observable<Double>

    /** Forgets the last user's value on logout: new subscribers get nothing until the next update. */
    fun clear()
}

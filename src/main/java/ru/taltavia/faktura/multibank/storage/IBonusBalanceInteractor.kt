package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IBonusBalanceInteractor {
    fun update(bonusBalance: Double)
    fun get(): Observable<Double>
}

package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

/** Whether the client has just gone through a scenario after which the app asks to be rated. */
interface IRightScenarioRateInteractor {
    fun update(isRightScenario: Boolean)

    fun get(): Observable<Boolean>
}

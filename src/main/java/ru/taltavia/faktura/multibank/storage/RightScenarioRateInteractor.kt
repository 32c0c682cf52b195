package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Starts with false and replays the last value to new subscribers. */
internal class RightScenarioRateInteractor : IRightScenarioRateInteractor {
    private val value = BehaviorSubject.createDefault(false)
    override fun update(isRightScenario: Boolean) = value.onNext(isRightScenario)
    override fun get(): Observable<Boolean> = value
}

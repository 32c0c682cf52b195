/*
 * Keeps the default FPS account string. get emits the last value to new subscribers, or nothing
 * until the first update.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class FpsDefaultAccountInteractor : IFpsDefaultAccountInteractor {
    private val item = BehaviorSubject.create<String>()
    override fun update(fpsDefaultAccount: String) = item.onNext(fpsDefaultAccount)
    override fun get(): Observable<String> = item
}

/*
 * Holds the latest list of FPS account strings and replays it to each new subscriber of get before
 * later updates.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class FpsAccountListInteractor : IFpsAccountListInteractor {
    private val list = BehaviorSubject.create<List<String>>()
    override fun update(fpsAccountList: List<String>) = list.onNext(fpsAccountList)
    override fun get(): Observable<List<String>> = list
}

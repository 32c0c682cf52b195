/*
 * Holds the current screen tag, which feeds auth-bar visibility. The latest tag is replayed to
 * each new subscriber.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class CurrentScreenTagInteractor : ICurrentScreenTagInteractor {
    private val item = BehaviorSubject.create<String>()
    override fun get(): Observable<String> = item
    override fun update(currentScreenTag: String) = item.onNext(currentScreenTag)
}

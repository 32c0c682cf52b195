/*
 * Holds the latest can-revoke flag and replays it to each subscriber of get before passing on
 * later updates.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CanRevokeInteractor : ICanRevokeInteractor {
    private val item = BehaviorSubject.create<Boolean>()
    override fun update(canRevoke: Boolean) = item.onNext(canRevoke)
    override fun get(): Observable<Boolean> = item
}

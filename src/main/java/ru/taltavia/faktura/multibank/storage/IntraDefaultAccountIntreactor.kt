/*
 * Uses a PublishSubject, which replays nothing, so a subscriber to get receives only the strings
 * passed to update after it subscribed.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class IntraDefaultAccountIntreactor : IIntraDefaultAccountInteractor {
    private val item = PublishSubject.create<String>()

    override fun update(intraDefaultAccount: String) {
        item.onNext(intraDefaultAccount)
    }

    override fun get(): Observable<String> {
        return item
    }
}

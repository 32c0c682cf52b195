/*
 * Stores the logged-in flag; get streams it with the latest value replayed, and value reads it
 * immediately.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class LoggedInteractor : ILoggedInteractor {

    private var item = BehaviorSubject.create<Boolean>()

    override fun update(isLogged: Boolean) {
        item.onNext(isLogged)
    }

    override fun get(): Observable<Boolean> {
        return item
    }

    override fun value(): Boolean {
        // The subject is empty before the first update, so false is reported.
        return item.value ?: false
    }

}

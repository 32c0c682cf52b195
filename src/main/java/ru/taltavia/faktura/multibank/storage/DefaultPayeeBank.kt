/*
 * Stores the default payee bank as a string. It replays the latest value to each subscriber, then
 * streams later updates.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class DefaultPayeeBank @Inject constructor() : IDefaultPayeeBank {
    private val item = BehaviorSubject.create<String>()
    override fun update(defaultBank: String) = item.onNext(defaultBank)
    override fun get(): Observable<String> = item
}

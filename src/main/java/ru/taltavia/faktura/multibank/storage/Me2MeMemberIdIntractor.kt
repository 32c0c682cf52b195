/*
 * Keeps the member id string in a BehaviorSubject; a subscriber to get receives the latest id,
 * then each new one.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class Me2MeMemberIdIntractor : IMe2MeMemberIdIntractor {
    private val item = BehaviorSubject.create<String>()

    override fun update(memberId: String) {
        item.onNext(memberId)
    }

    override fun get(): Observable<String> = item
}

/*
 * Caches a list of strings in a BehaviorSubject; each subscriber to get first receives the last
 * list given to update, then each later one.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class IntraAccountListInteractor : IIntraAccountListInteractor {
    private val list = BehaviorSubject.create<List<String>>()

    override fun update(intraAccountList: List<String>) {
        list.onNext(intraAccountList)
    }

    override fun get(): Observable<List<String>> = list
}

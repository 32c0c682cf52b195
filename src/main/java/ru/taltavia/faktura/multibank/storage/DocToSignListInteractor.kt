/*
 * Caches the list of documents to sign. get streams the list and value reads it synchronously.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.model.DocToSign

internal class DocToSignListInteractor : IDocToSignListInteractor {
    private var list = BehaviorSubject.create<ArrayList<DocToSign>>()
    override fun update(documents: ArrayList<DocToSign>) = list.onNext(documents)
    override fun get(): Observable<ArrayList<DocToSign>> = list
    /**
     * Gives a new empty list before the first update, so callers of value never receive null.
     */
    override fun value(): ArrayList<DocToSign> = list.value ?: arrayListOf()
}

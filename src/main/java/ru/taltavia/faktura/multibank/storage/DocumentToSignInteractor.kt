/*
 * Holds the document currently chosen for signing. get streams it and value reads it
 * synchronously.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.model.DocToSign

internal class DocumentToSignInteractor : IDocumentToSignInteractor {
    private val item = BehaviorSubject.create<DocToSign>()
    override fun update(document: DocToSign) = item.onNext(document)
    override fun get(): Observable<DocToSign> = item
    /**
     * Null until the first update.
     */
    override fun value(): DocToSign? = item.value
}

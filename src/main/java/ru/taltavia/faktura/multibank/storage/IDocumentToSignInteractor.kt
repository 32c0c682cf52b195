/*
 * Holds one DocToSign: update pushes it, get streams it, value may return null.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.DocToSign

interface IDocumentToSignInteractor {
    fun update(document: DocToSign)
    fun get(): Observable<DocToSign>
    fun value(): DocToSign?
}

/*
 * Holds DocToSign lists: update pushes one, get streams them, and value reads one synchronously.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.DocToSign

interface IDocToSignListInteractor {
    fun update(documents: ArrayList<DocToSign>)
    fun get(): Observable<ArrayList<DocToSign>>
    fun value(): ArrayList<DocToSign>
}

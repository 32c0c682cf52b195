/*
 * Shares the Intra default account string: update pushes it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IIntraDefaultAccountInteractor {
    fun update(intraDefaultAccount: String)
    fun get(): Observable<String>
}

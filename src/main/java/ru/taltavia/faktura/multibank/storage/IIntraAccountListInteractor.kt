/*
 * Shares the Intra account string list: update pushes it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IIntraAccountListInteractor {
    fun update(intraAccountList: List<String>)
    fun get(): Observable<List<String>>
}

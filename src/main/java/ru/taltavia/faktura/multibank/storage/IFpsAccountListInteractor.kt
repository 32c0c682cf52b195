/*
 * Shares a list of Fps account strings: update pushes it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IFpsAccountListInteractor {
    fun update(fpsAccountList: List<String>)
    fun get(): Observable<List<String>>
}

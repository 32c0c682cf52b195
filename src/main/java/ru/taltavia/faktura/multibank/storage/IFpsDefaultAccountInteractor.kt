/*
 * Shares the Fps default account string: update pushes it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IFpsDefaultAccountInteractor {
    fun update(fpsDefaultAccount: String)
    fun get(): Observable<String>
}

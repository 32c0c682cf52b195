/*
 * Observable selected bank name: update sets it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface ISelectedBankNameInteractor {
    fun get(): Observable<String>
    fun update(selectedBankName: String)
}

/*
 * Shares a default payee bank string: update pushes it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IDefaultPayeeBank {
    fun update(defaultBank: String)
    fun get(): Observable<String>
}

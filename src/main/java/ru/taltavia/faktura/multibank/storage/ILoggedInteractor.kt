/*
 * Logged-in flag: update sets it, get streams it, value reads it synchronously.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface ILoggedInteractor {
    fun update(isLogged: Boolean)
    fun get(): Observable<Boolean>
    fun value(): Boolean
}

/*
 * Shares a Boolean canRevoke flag: update pushes it, get observes it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface ICanRevokeInteractor {
    fun update(canRevoke: Boolean)
    fun get(): Observable<Boolean>
}

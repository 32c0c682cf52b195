/*
 * Exposes a Boolean auth bar visibility stream; this contract has no setter.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IAuthBarVisibilityInteractor {
    fun get(): Observable<Boolean>
}

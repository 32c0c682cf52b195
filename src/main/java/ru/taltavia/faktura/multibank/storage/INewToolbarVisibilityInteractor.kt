/*
 * Exposes a Boolean new-toolbar visibility stream; this contract has no setter.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface INewToolbarVisibilityInteractor {
    fun get(): Observable<Boolean>
}

/*
 * Exposes a Boolean navigation bar visibility stream; this contract has no setter.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface INavigationBarVisibilityInterator {
    fun get(): Observable<Boolean>
}

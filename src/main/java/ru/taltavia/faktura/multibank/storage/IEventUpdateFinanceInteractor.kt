/*
 * Carries payload-free Unit events: update fires one, get lets subscribers react.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IEventUpdateFinanceInteractor {
    fun update(event: Unit)
    fun get(): Observable<Unit>
}

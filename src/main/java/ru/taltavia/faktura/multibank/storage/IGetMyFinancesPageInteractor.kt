/*
 * A signal holder: update() takes no data, and get streams Unit signals.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

interface IGetMyFinancesPageInteractor {
    fun update()
    fun get(): Observable<Unit>
}

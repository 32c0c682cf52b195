/*
 * Holds a Me2MeRequestForm: update pushes it, get streams it, value reads it or null.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.Me2MeRequestForm

interface IMe2MeRequestFormInteractor {
    fun update(me2MeRequestForm: Me2MeRequestForm)
    fun get(): Observable<Me2MeRequestForm>
    fun value(): Me2MeRequestForm?
}

/*
 * Holds a Me2MeSetDefAccForm: update pushes it, get streams it, value reads it or null.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.Me2MeSetDefAccForm

interface IMe2MeSetDefAccFormInteractor {
    fun update(me2MeSetDefForm: Me2MeSetDefAccForm)
    fun get(): Observable<Me2MeSetDefAccForm>
    fun value(): Me2MeSetDefAccForm?
}

/*
 * Shares a SelectItem bank list for Me2Me: update pushes it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.forms.SelectItem

interface IMe2MeBankListInteractor {
    fun update(banks: List<SelectItem>)
    fun get(): Observable<List<SelectItem>>
}

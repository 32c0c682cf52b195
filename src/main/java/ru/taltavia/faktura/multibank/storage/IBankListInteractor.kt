/*
 * Shares a list of SelectItem banks: update replaces it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.forms.SelectItem

interface IBankListInteractor {
    fun update(banks: List<SelectItem>)
    fun get(): Observable<List<SelectItem>>
}

/*
 * Shares one SelectItem bank: update pushes it, get streams each update.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.forms.SelectItem

interface IBankInteractor {
    fun update(bank: SelectItem)
    fun get(): Observable<SelectItem>
}

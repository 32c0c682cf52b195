/*
 * Shares the Account list of Fps settings: update pushes it, get streams it.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.Account

interface IFpsSettingsAccountListInteractor {
    fun update(accounts: List<Account>)
    fun get(): Observable<List<Account>>
}

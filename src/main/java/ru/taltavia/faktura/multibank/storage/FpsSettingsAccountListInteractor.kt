/*
 * Caches the account list in a BehaviorSubject, so each subscriber to get first receives the
 * latest list passed to update, then every later one.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.multibank.model.Account

class FpsSettingsAccountListInteractor : IFpsSettingsAccountListInteractor {
    private val list = BehaviorSubject.create<List<Account>>()

    override fun update(accounts: List<Account>) {
            list.onNext(accounts)
    }

    override fun get(): Observable<List<Account>> = list
}

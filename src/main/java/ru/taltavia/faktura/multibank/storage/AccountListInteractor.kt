/*
 * Caches the latest account list and replays it to each subscriber of get, then passes on every
 * later update.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.model.Account

internal class AccountListInteractor : IAccountListInteractor {
    private val list = BehaviorSubject.create<List<Account>>()
    override fun update(accounts: List<Account>) = list.onNext(accounts)
    override fun get(): Observable<List<Account>> = list
}

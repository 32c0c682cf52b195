/*
 * Passes each LoginResponse from update to get's subscribers; it also declares complete and
 * recreate.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.LoginResponse

interface ILoginResponseInteractor {
    fun update(loginResponse: LoginResponse)
    fun get(): Observable<LoginResponse>
    fun complete()
    fun recreate()
}

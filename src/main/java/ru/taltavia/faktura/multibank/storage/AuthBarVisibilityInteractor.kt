/*
 * Works out whether the auth bar is shown by feeding the latest screen tag and logged-in flag into
 * showAuthMenu.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

internal class AuthBarVisibilityInteractor(
        private val currentScreenTagInteractor: ICurrentScreenTagInteractor,
        private val loggedInteractor: ILoggedInteractor) : IAuthBarVisibilityInteractor {

    override fun get(): Observable<Boolean> {
        val source1 = currentScreenTagInteractor.get()
        val source2 = loggedInteractor.get()
        // combineLatest emits nothing until both sources have emitted at least once, then
        // recomputes whenever either one changes.
        return Observable.combineLatest<String, Boolean, Boolean>(source1, source2, BiFunction<String, Boolean, Boolean> { t1, t2 -> showAuthMenu(t1, t2) })
    }
}

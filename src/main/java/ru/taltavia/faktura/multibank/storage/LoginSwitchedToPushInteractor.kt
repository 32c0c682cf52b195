/*
 * get takes the current flag, waiting for an update if none exists yet, then stores false, so a
 * stored true is read only once.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class LoginSwitchedToPushInteractor {
    private var item = BehaviorSubject.create<Boolean>()

    fun update(switchedToPush: Boolean) {
        item.onNext(switchedToPush)
    }

    fun get(): Single<Boolean> {
        return item.first(false).doAfterTerminate {
            item.onNext(false)
        }
    }
}

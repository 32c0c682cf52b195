/*
 * Replays each LoginResponse to subscribers of get and copies its data elsewhere: npdLoginInfo
 * goes to the injected interactor and NpdLoginInfo's static field, and user fields go to User's
 * statics and the Session singleton.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.taltavia.faktura.model.User
import ru.taltavia.faktura.multibank.datamanager.Session
import ru.taltavia.faktura.multibank.model.LoginResponse
import ru.taltavia.faktura.multibank.model.NpdLoginInfo

class LoginResponseInteractor(private val npdLoginInfoInteractor: INpdLoginInfoInteractor) :
    ILoginResponseInteractor {

    private var item = BehaviorSubject.create<LoginResponse>()

    override fun update(loginResponse: LoginResponse) {
        item.onNext(loginResponse)
        loginResponse.npdLoginInfo?.let {
            saveNpdLoginInfo(it)
        }
        saveUser(loginResponse)
    }

    override fun get(): Observable<LoginResponse> {
        return item
    }

    /**
     * Once completed, the subject drops onNext, so update still saves user data but emits nothing
     * until recreate is called.
     */
    override fun complete() {
        item.onComplete()
    }

    /**
     * Subscribers that called get earlier stay on the old subject and miss later values; they must
     * call get again.
     */
    override fun recreate() {
        item = BehaviorSubject.create<LoginResponse>()
    }

    private fun saveNpdLoginInfo(npdLoginInfo: NpdLoginInfo) {
        npdLoginInfoInteractor.update(npdLoginInfo)
        NpdLoginInfo.setStaticField(npdLoginInfo)
    }

    private fun saveUser(loginResponse: LoginResponse) {
        loginResponse.user.let {
            User.USER_PHONE = it.phone
            User.USER_EMAIL = it.email
            User.USER_ID = it.userId
            User.USER_NAME = it.name
            User.USER_EN_NAME = it.enName
            User.REG_NUMBER = it.regNumber
            User.ABS_CLIENT_ID = loginResponse.absClientId
            Session.getInstance().setUser(it)
        }
    }
}

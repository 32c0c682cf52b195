/*
 * Holds the policy in LiveData. update and clear post their values, so observers of get receive
 * them later on the main thread, and of several posts made before that runs, only the last is
 * delivered.
 */
package ru.taltavia.faktura.multibank.storage.change_password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.BankSecurityPolicy

/** The bank's password policy, once loaded; cleared with the other cached screens' data. */
@Singleton
class BankSecurityPolicyInteractor @Inject constructor() {
    private val _liveData: MutableLiveData<BankSecurityPolicy?> = MutableLiveData()

    fun update(bankSecurityPolicy: BankSecurityPolicy?) {
        _liveData.postValue(bankSecurityPolicy)
    }

    fun get(): LiveData<BankSecurityPolicy?> = _liveData

    fun clear() {
        update(null)
    }
}

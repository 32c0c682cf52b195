/*
 * Turns the bank's stored security policy into the list of password rule texts. requirements maps
 * the interactor's LiveData, so every new policy value yields a fresh list of the descriptions of
 * either the weak or the strong pattern set.
 */
package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.password_requirements

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import javax.inject.Inject
import ru.taltavia.faktura.multibank.storage.change_password.BankSecurityPolicyInteractor
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.BankSecurityPolicy
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.NewPasswordPatternsStrong
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.NewPasswordPatternsWeak

class PasswordRequirementDialogViewModel @Inject constructor(
    private val bankSecurityPolicyInteractor: BankSecurityPolicyInteractor
) : ViewModel() {

    /** The texts of the rules of the bank's current policy. */
    fun requirements(): LiveData<List<Int>> = bankSecurityPolicyInteractor.get().map { policy ->
        if (policy?.passwordPolicyName == BankSecurityPolicy.PasswordPolicyName.WEAK) {
            NewPasswordPatternsWeak.values().map { it.description }
        } else {
            // Reached for a null policy and for any policy name other than WEAK, so the strong
            // rules are the default.
            NewPasswordPatternsStrong.values().map { it.description }
        }
    }
}

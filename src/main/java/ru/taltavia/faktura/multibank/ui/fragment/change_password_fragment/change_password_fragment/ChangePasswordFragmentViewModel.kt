/*
 * Validates the change form locally and sends it, publishing each outcome through result; it also
 * fetches the bank's password policy. changePassword sets result on the calling thread for local
 * errors and Progress, then posts Success or Error from an IO coroutine.
 */
package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.storage.change_password.BankSecurityPolicyInteractor
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.ValidatorDifferential

class ChangePasswordFragmentViewModel @Inject constructor(
    private val repository: ChangePasswordFragmentRepository,
    private val bankSecurityPolicyInteractor: BankSecurityPolicyInteractor
) : ViewModel() {

    private val _result = MutableLiveData<ChangeResult>()
    val result: LiveData<ChangeResult> get() = _result

    /** Asks the bank for its policy; the validator and the requirement dialog follow it. */
    fun loadPolicy(bankId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.getBankSecurityPolicy(bankId)
            // A failed request or empty data changes nothing, so the validator keeps whatever
            // policy name it had.
            if (response is ApiResponse.Success) {
                val policy = response.data ?: return@launch
                // Set on the shared ValidatorDifferential, so every later validate and
                // differentValidate call follows it.
                ValidatorDifferential.policyName = policy.passwordPolicyName
                bankSecurityPolicyInteractor.update(policy)
            }
        }
    }

    /** Checks the form locally, then sends the change. */
    fun changePassword(bankId: String, oldPassword: String, newPassword: String, repeatPassword: String) {
        // The first failing check wins. Old "Qwerty12" and new "Qwerty12" that meets the policy
        // give SAME_AS_OLD; a new password failing the policy gives POLICY even if it also equals
        // the old one.
        val error = when {
            oldPassword.isEmpty() -> FormError.OLD_EMPTY
            !ValidatorDifferential.validate(newPassword) -> FormError.POLICY
            newPassword == oldPassword -> FormError.SAME_AS_OLD
            newPassword != repeatPassword -> FormError.NOT_EQUAL
            else -> null
        }
        if (error != null) {
            // setValue, so this must run on the main thread, as the fragment's click listener
            // does.
            _result.value = ChangeResult.Invalid(error)
            return
        }
        // Set before the request starts, so the observer disables the button at once.
        _result.value = ChangeResult.Progress
        viewModelScope.launch(Dispatchers.IO) {
            // postValue from the IO thread; any response other than ApiResponse.Error counts as
            // Success.
            _result.postValue(
                when (val response = repository.changePassword(bankId, oldPassword, newPassword)) {
                    is ApiResponse.Error -> ChangeResult.Error(response.exception.message)
                    else -> ChangeResult.Success
                }
            )
        }
    }

    enum class FormError { OLD_EMPTY, POLICY, SAME_AS_OLD, NOT_EQUAL }

    sealed class ChangeResult {
        object Progress : ChangeResult()
        object Success : ChangeResult()
        class Invalid(val error: FormError) : ChangeResult()
        class Error(val message: String?) : ChangeResult()
    }
}

/*
 * Wraps the two password-related requests. Each method builds a parameter map, passes it to
 * ApiProvider.setParameters before sending the same map to the API, and returns the raw
 * ApiResponse for the caller to inspect.
 */
package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.change_password_fragment

import javax.inject.Inject
import ru.taltavia.faktura.multibank.network.ApiGetBankSecurityPolicy
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.BankSecurityPolicy

class ChangePasswordFragmentRepository @Inject constructor(
    private val api: ApiGetBankSecurityPolicy
) {
    suspend fun getBankSecurityPolicy(bankId: String): ApiResponse<BankSecurityPolicy> {
        val parameters = mapOf("bankId" to bankId)
        ApiProvider.setParameters(parameters)
        return api.getBankSecurityPolicy(parameters)
    }

    suspend fun changePassword(bankId: String, oldPassword: String, newPassword: String): ApiResponse<Any> {
        // Both passwords go out in the same map as the bank id.
        val parameters = mapOf("bankId" to bankId, "oldPassword" to oldPassword, "newPassword" to newPassword)
        ApiProvider.setParameters(parameters)
        return api.changePassword(parameters)
    }
}

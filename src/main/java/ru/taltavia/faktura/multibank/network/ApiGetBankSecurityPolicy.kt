/*
 * Retrofit service with two form-encoded POSTs: one reads the bank's BankSecurityPolicy and the
 * other changes the password.
 */
package ru.taltavia.faktura.multibank.network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment.BankSecurityPolicy

/** The bank's password policy and the password change (ChangePasswordFragmentRepository). */
interface ApiGetBankSecurityPolicy {
    @POST("json/getBankSecurityPolicy")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getBankSecurityPolicy(@FieldMap parameters: Map<String, String>): ApiResponse<BankSecurityPolicy>

    /**
     * The payload type is Any, so only resultCode and message carry typed meaning; a nonzero code
     * comes back as ApiResponse.Error.
     */
    @POST("json/changePassword")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun changePassword(@FieldMap parameters: Map<String, String>): ApiResponse<Any>
}

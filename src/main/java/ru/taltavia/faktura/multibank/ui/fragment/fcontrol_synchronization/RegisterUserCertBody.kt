/*
 * Carries the certificate registration request: an optional code sent as verificationCode, the
 * bank id with public key, and an info object built by default from that same code.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import com.google.gson.annotations.SerializedName

import ru.taltavia.faktura.multibank.model.InfoObjectForBody

data class RegisterUserCertBody(
    @SerializedName(value = "verificationCode")
    val code: String? = null,
    val requestObject: RequestObject? = null,
    val info: InfoObjectForBody = InfoObjectForBody.newInstance(code),
) {
    data class RequestObject(
        val bankId: String,
        val publicKey: String?,
    )
}

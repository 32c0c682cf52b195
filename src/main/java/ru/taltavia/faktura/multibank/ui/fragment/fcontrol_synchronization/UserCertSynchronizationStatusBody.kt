/*
 * Holds a status request body: a bank id and an optional user certificate, with info built from
 * the transient code by default.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import ru.taltavia.faktura.multibank.model.InfoObjectForBody

data class UserCertSynchronizationStatusBody(
    @Transient
    val code: String? = null,
    val requestObject: RequestObject? = null,
    val info: InfoObjectForBody = InfoObjectForBody.newInstance(code)
) {
    data class RequestObject(
        val bankId: String,
        val userCert: String? = null
    )
}

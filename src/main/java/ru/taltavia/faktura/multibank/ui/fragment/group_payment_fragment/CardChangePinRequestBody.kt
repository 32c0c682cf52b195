/*
 * Holds the body for a card PIN change; requestObject carries the account id, an auxiliary info
 * code and an ephemeral public key.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import ru.taltavia.faktura.multibank.model.EphemeralPublicKey
import ru.taltavia.faktura.multibank.model.InfoObjectForBody

/**
 * The info default reads code, so code must be given for info to reflect it.
 */
data class CardChangePinRequestBody (
        @Transient val code: String? = null,
        val requestObject: RequestObject? = null,
        val info: InfoObjectForBody = InfoObjectForBody.newInstance(code)
) {

    data class RequestObject(val accountId: String,
                             val auxInfoCode: String,
                             val publicKey: EphemeralPublicKey)

}

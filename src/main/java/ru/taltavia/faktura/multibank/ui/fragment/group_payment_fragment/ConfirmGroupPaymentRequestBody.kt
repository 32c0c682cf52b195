/*
 * Holds the body that confirms a group payment; like the other bodies, info is derived from the
 * transient code unless passed explicitly.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import ru.taltavia.faktura.multibank.model.InfoObjectForBody

data class ConfirmGroupPaymentRequestBody constructor(
        @Transient val code: String? = null,
        val requestObject: RequestObject? = null,
        val info: InfoObjectForBody = InfoObjectForBody.newInstance(code)
) {

    /**
     * Only bankId is required; groupId and listOrders may be null, and cancel stays false unless
     * set.
     */
    data class RequestObject(
            val groupId: String? = null,
            val bankId: String,
            val listOrders: java.util.ArrayList<ListOrderForSend>? = null,
            val cancel: Boolean = false
    )


}

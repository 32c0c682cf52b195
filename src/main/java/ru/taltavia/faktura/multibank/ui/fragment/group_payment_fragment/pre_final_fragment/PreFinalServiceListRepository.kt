/*
 * Sends the confirmation of a group payment: the body's info first becomes the shared ApiProvider
 * parameters, then the injected API sends the body and its answer is returned.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment

import javax.inject.Inject
import ru.taltavia.faktura.multibank.network.ApiConfirmGroup
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.ConfirmGroupPaymentRequestBody

class PreFinalServiceListRepository @Inject constructor(
    private val api: ApiConfirmGroup
) {
    suspend fun confirmGroupPayment(body: ConfirmGroupPaymentRequestBody): ApiResponse<Any> {
        // This is global state, so the info of any earlier request is replaced before this request
        // goes out.
        ApiProvider.parameters = body.info.toParameters()
        return api.confirmGroupPayment(body)
    }
}

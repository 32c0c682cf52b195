package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.select_service_fragment

import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.network.exception.CustomRequestException

/**
 * The description of a group made from the services found at an address, sent as the infoString
 * of json/setTemplateGroup: the group is named after the address and keeps it.
 */
class GroupInfo(val name: String, val groupAddress: String)

@Suppress("UnusedReceiverParameter")
fun List<Template>.toGroupInfo(address: String): GroupInfo = GroupInfo(address, address)

/**
 * [onSuccess] with this answer when the server gave one (its code may still be an error, see
 * [ifSuccess] and [ifError]); [onFailure] when no answer was read.
 */
inline fun <T> ApiResponse<T>?.checkResponse(
    onSuccess: (ApiResponse<T>) -> Unit,
    onFailure: () -> Unit
) {
    if (this == null) onFailure() else onSuccess(this)
}

/** [block] with the payload when the server answered with code 0 and a payload. */
inline fun <T> ApiResponse<T>.ifSuccess(block: (T) -> Unit) {
    val data = `object`
    if (resultCode == 0 && data != null) block(data)
}

/** [block] with the server's error when it answered with a non-zero code. */
inline fun <T> ApiResponse<T>.ifError(block: (CustomRequestException) -> Unit) {
    if (resultCode == 0) return
    block((this as? ApiResponse.Error<T>)?.exception ?: CustomRequestException(resultCode, message))
}

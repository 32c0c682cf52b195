package ru.taltavia.faktura.multibank.model

import ru.taltavia.faktura.multibank.network.ApiProvider

/**
 * The "info" object of a JSON request body: the common request info (the same values the form
 * requests send) plus the confirmation code, when there is one.
 */
class InfoObjectForBody(
    val appver: String?,
    val locale: String?,
    val reqId: String?,
    val sure: String?,
    val market: String?,
    val verificationCode: String?
) {
    /** The same values as request parameters, under the names the server reads. */
    fun toParameters(): Map<String, String?> = mapOf(
        "appver" to appver,
        "locale" to locale,
        "reqId" to reqId,
        "sure" to sure,
        "market" to market,
        "verificationCode" to verificationCode,
    )

    companion object {
        @JvmStatic
        fun newInstance(code: String?): InfoObjectForBody {
            val info = ApiProvider.generateCommonInfo()
            return InfoObjectForBody(info["appver"], info["locale"], info["reqId"], info["sure"], info["market"], code)
        }
    }
}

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
<<<<<<< HEAD
    /** The same values as request parameters (ApiProvider.setParameters); the missing ones left out. */
    fun toParameters(): Map<String?, String?> = listOf(
        "appver" to appver, "locale" to locale, "reqId" to reqId, "sure" to sure, "market" to market,
        "verificationCode" to verificationCode
    ).filter { it.second != null }.toMap()
=======
    /** The same values as request parameters, under the names the server reads. */
    fun toParameters(): Map<String, String?> = mapOf(
        "appver" to appver,
        "locale" to locale,
        "reqId" to reqId,
        "sure" to sure,
        "market" to market,
        "verificationCode" to verificationCode,
    )
>>>>>>> integ

    companion object {
        @JvmStatic
        fun newInstance(code: String?): InfoObjectForBody {
            val info = ApiProvider.generateCommonInfo()
            return InfoObjectForBody(info["appver"], info["locale"], info["reqId"], info["sure"], info["market"], code)
        }
    }
}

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
    /** The same info as form parameters (the request layer's record of the call), without empty values. */
    fun toParameters(): MutableMap<String, String> {
        val parameters = mutableMapOf<String, String>()
        appver?.let { parameters["appver"] = it }
        locale?.let { parameters["locale"] = it }
        reqId?.let { parameters["reqId"] = it }
        sure?.let { parameters["sure"] = it }
        market?.let { parameters["market"] = it }
        verificationCode?.let { parameters["verificationCode"] = it }
        return parameters
    }

    companion object {
        @JvmStatic
        fun newInstance(code: String?): InfoObjectForBody {
            val info = ApiProvider.generateCommonInfo()
            return InfoObjectForBody(info["appver"], info["locale"], info["reqId"], info["sure"], info["market"], code)
        }
    }
}

package ru.rt.ebs.cryptosdk.core.network.entities.exceptions

import java.net.HttpURLConnection
import org.json.JSONObject
import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.EbsException

/**
 * Network Exception [ru.rt.ebs.cryptosdk.core.network.entities.exceptions.NetworkException]
 *
 * @param responseCode response code
 * @param responseMessage response message
 * @param errorCode error code
 * @param errorMessage error message
 */
class NetworkException(
    val responseCode: Int,
    val responseMessage: String,
    errorCode: String,
    errorMessage: String
) : EbsException(
    errorCode = errorCode,
    errorMessage = errorMessage
) {

    /**
     * Both helpers below report 403 with an empty responseMessage. A null host or protocol appears
     * as "null" in the message.
     */
    companion object {

        /**
         * Get NetworkException from errorJsonString [errorJsonString]
         *
         * @param responseCode response code
         * @param responseMessage response message
         * @param errorJsonString error body
         *
         * @return network exception, which is retrieved from [errorJsonString]
         */
        fun from(
            responseCode: Int,
            responseMessage: String,
            errorJsonString: String?
        ): EbsException {
            // Used when the body gives no usable message. For example, 500 and "Internal Server
            // Error" give "500 Internal Server Error".
            val defaultMessage = "$responseCode $responseMessage"

            return try {
                // A null body becomes "", which makes JSONObject throw, as any non-JSON body does.
                // This lands in the catch branch with the default code and message.
                val json = JSONObject(errorJsonString.orEmpty())
                NetworkException(
                    responseCode = responseCode,
                    responseMessage = responseMessage,
                    errorCode = json.run {
                        // optString yields "" for a missing key, so blank values fall through in
                        // order: "code", then "error_code", then EBS_SDK-007.
                        optString("code").takeIf { it.isNullOrBlank().not() } ?: optString("error_code").takeIf {
                            it.isNullOrBlank().not()
                        } ?: "EBS_SDK-007"
                    },
                    errorMessage = json.run {
                        // Same order for the text: "message", then "error_message", then the
                        // status-line default.
                        optString("message").takeIf { it.isNullOrBlank().not() } ?: optString("error_message").takeIf {
                            it.isNullOrBlank().not()
                        } ?: defaultMessage
                    }
                )
            } catch (e: Exception) {
                NetworkException(
                    responseCode = responseCode,
                    responseMessage = responseMessage,
                    errorCode = "EBS_SDK-007",
                    errorMessage = defaultMessage
                )
            }
        }

        /**
         * Get NetworkException about host [host], which is not allowed
         *
         * @param host host, from which request was invoked.
         *
         * @return NetworkException with errorCode EBS_SDK-009 and a message that the host is not allowed
         */
        fun notAllowedHostNetworkException(host: String?): NetworkException = NetworkException(
            responseCode = HttpURLConnection.HTTP_FORBIDDEN,
            responseMessage = "",
            errorCode = "EBS_SDK-009",
            errorMessage = "403 Not allowed host: $host. Use EbsCryptoSdk.getNetworkClient().setAllowedHosts"
        )

        /**
         * Get NetworkException about protocol [protocol], which is not allowed
         *
         * @param protocol protocol, from which request was invoked.
         *
         * @return NetworkException with errorCode EBS_SDK-010 and a message that the protocol is not allowed
         */
        fun notAllowedProtocolNetworkException(protocol: String?): NetworkException = NetworkException(
            responseCode = HttpURLConnection.HTTP_FORBIDDEN,
            responseMessage = "",
            errorCode = "EBS_SDK-010",
            errorMessage = "403 Not allowed protocol: $protocol. Use https"
        )
    }
}

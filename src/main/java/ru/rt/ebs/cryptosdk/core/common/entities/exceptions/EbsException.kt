package ru.rt.ebs.cryptosdk.core.common.entities.exceptions

import ru.rt.ebs.cryptosdk.core.network.entities.exceptions.NetworkException
import java.net.HttpURLConnection

/**
 * Base of the SDK's errors: a code ("EBS_SDK-xxx" or the server's) and a message.
 */
open class EbsException(
    val errorCode: String,
    val errorMessage: String,
    cause: Throwable? = null
) : Exception("$errorCode: $errorMessage", cause) {

    constructor(errorMessage: String) : this(DEFAULT_CODE, errorMessage)

    constructor(cause: Exception) : this(
        (cause as? EbsException)?.errorCode ?: DEFAULT_CODE,
        (cause as? EbsException)?.errorMessage ?: cause.toString(),
        cause
    )

    companion object {
        const val DEFAULT_CODE = "EBS_SDK-001"

        /**
         * The KPM server no longer knows the installation (404 on one of its calls, also when
         * wrapped): the stored program ID is void and must go.
         */
        fun isRemoveProgramIDException(e: Throwable): Boolean {
            var current: Throwable? = e
            while (current != null) {
                if (current is NetworkException && current.responseCode == HttpURLConnection.HTTP_NOT_FOUND) return true
                current = current.cause
            }
            return false
        }
    }
}

class NotInitializedSdkEbsException : EbsException("EBS_SDK-002", "SDK is not initialized or already released")

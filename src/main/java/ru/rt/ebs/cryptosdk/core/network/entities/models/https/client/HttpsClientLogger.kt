/*
 * Implements the HTTPS client's log hooks by writing one-line summaries through EbsLogger under
 * the HTTPS sub-tag.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models.https.client

import ru.rt.ebs.cryptosdk.core.logging.EbsLogger
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.MultiPartBodyPart
import javax.net.ssl.HttpsURLConnection

/**
 * Logs the course of each request: addresses, sizes and codes, never header values or bodies.
 */
internal class HttpsClientLogger : IHttpsClientLogger {
    override fun onPartAdded(part: MultiPartBodyPart) = EbsLogger.info(TAG, "part ${part.name} (${part.type})")
    override fun onBodyAdded(body: String) = EbsLogger.info(TAG, "body of ${body.length} chars")
    override fun onHeadersAdded(headers: Map<String, List<String>>) = EbsLogger.info(TAG, "headers ${headers.keys}")
    /**
     * URL.path leaves out the query string, so query values never reach the log.
     */
    override fun onStartCreateRequest(connection: HttpsURLConnection) = EbsLogger.info(TAG, "request ${connection.url.host}${connection.url.path}")
    /**
     * Errors go out as warnings with their stack trace.
     */
    override fun onError(e: Exception) = EbsLogger.warning(TAG, e)
    /**
     * responseCode is read again from the finished connection; the size is that of the buffered
     * body, so an empty body logs 0 bytes.
     */
    override fun onResponseReceived(connection: HttpsURLConnection, responseBody: ByteArray) =
        EbsLogger.info(TAG, "response ${connection.responseCode}, ${responseBody.size} bytes")

    private companion object {
        const val TAG = "HTTPS"
    }
}

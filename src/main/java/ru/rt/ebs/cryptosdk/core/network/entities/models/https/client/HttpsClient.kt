/*
 * Sends one request per call over a fresh HttpsURLConnection. The whole response is read into
 * memory before the connection is closed. Suspending methods move onto the IO dispatcher and call
 * the blocking ones, and the typed variants parse the UTF-8 body with Gson into the given class.
 * The base URL is the only state that changes.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models.https.client

import com.google.gson.Gson
import kotlinx.coroutines.withContext
import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.network.entities.exceptions.NetworkException
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.Network
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.encoding
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.isSuccessful
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.isSuccessfulOrRedirect
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.mimeType
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator.IHttpsClientSSLConfigurator
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsRequest
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsUrl
import java.io.ByteArrayInputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import javax.net.ssl.HttpsURLConnection

/**
 * HTTPS over HttpsURLConnection, configured (TLS, timeouts) by [configurator]. Api URLs are
 * relative to [url] with their {path} segments filled; full URLs are taken as they are. Anything
 * but https is refused (EBS_SDK-010). Without [followRedirect] a redirect is handed back as the
 * response; any other answer outside 2xx becomes a NetworkException.
 */
internal class HttpsClient(
    private var url: String,
    private val configurator: IHttpsClientSSLConfigurator,
    private val gson: Gson,
    private val followRedirect: Boolean,
    private val logger: IHttpsClientLogger,
    commonController: ICommonController,
    private val dispatchers: ISdkDispatchers,
) : IHttpsClient {
    override fun changeBaseUrl(url: String) {
        this.url = if (url.endsWith("/")) url else "$url/"
    }

    override suspend fun <R, T : Any> makeRequest(request: HttpsRequest<R>, clazz: Class<T>): T =
        withContext(dispatchers.io()) {
            // Gson yields null for an empty body, which here becomes a NetworkException with code
            // 200 and "Empty body".
            makeRequestNotSuspend(request, clazz) ?: throw NetworkException.from(200, "Empty body", null)
        }

    override suspend fun <R> makeRequest(request: HttpsRequest<R>): HttpsResponse =
        withContext(dispatchers.io()) { makeRequestNotSuspend(request) }

    override fun <R, T : Any?> makeRequestNotSuspend(request: HttpsRequest<R>, clazz: Class<T>): T? {
        val body = makeRequestNotSuspend(request).inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        return gson.fromJson(body, clazz)
    }

    override fun <R> makeRequestNotSuspend(request: HttpsRequest<R>): HttpsResponse {
        // The protocol is checked before any connection opens, so an http address never reaches
        // the network.
        val target = URL(buildUrl(request))
        if (!target.protocol.equals("https", ignoreCase = true)) {
            throw NetworkException.notAllowedProtocolNetworkException(target.protocol)
        }
        val connection = target.openConnection() as HttpsURLConnection
        try {
            logger.onStartCreateRequest(connection)
            configurator.configure(connection)
            connection.instanceFollowRedirects = followRedirect
            connection.requestMethod = request.method.name
            // Each value is added separately, so a header with several values is sent once per
            // value instead of being replaced.
            request.headers.forEach { (key, values) -> values.forEach { connection.addRequestProperty(key, it) } }
            logger.onHeadersAdded(request.headers)
            // Headers go first so writeBody can see a caller's Content-Type. The body must be
            // written before responseCode is read, because that sends the request.
            writeBody(connection, request)
            val code = connection.responseCode
            // For codes of 400 and up the body comes from errorStream; a null stream yields an
            // empty array.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val bytes = stream?.use { it.readBytes() } ?: ByteArray(0)
            logger.onResponseReceived(connection, bytes)
            // With followRedirect the connection has already followed any redirect, so only
            // success counts; otherwise a redirect is returned for the caller to handle.
            val accepted = if (followRedirect) connection.isSuccessful else connection.isSuccessfulOrRedirect
            if (!accepted) {
                throw NetworkException.from(code, connection.responseMessage.orEmpty(), bytes.toString(Charsets.UTF_8))
            }
            // The body is held in a byte array, so this response stays readable after disconnect
            // in finally; HttpURLConnection lists the status line under a null key, dropped here.
            return HttpsResponse(
                responseCode = code,
                // Header names are case-insensitive in HTTP.
                headers = connection.headerFields.filterKeys { it != null }.mapKeys { it.key!! }
                    .toSortedMap(String.CASE_INSENSITIVE_ORDER),
                contentType = connection.mimeType,
                contentEncoding = connection.encoding,
                inputStream = ByteArrayInputStream(bytes)
            )
        } catch (e: Exception) {
            // Every failure, including the NetworkException above, is logged and rethrown
            // unchanged; finally disconnects on both paths.
            logger.onError(e)
            throw e
        } finally {
            connection.disconnect()
        }
    }

    private fun buildUrl(request: HttpsRequest<*>): String {
        val base = when (val target = request.url) {
            is HttpsUrl.HttpsFullUrl -> target.fullUrl
            is HttpsUrl.HttpsApiUrl -> url + request.paths.entries.fold(target.apiUrl.removePrefix("/")) { path, (key, value) ->
                path.replace("{$key}", encode(value))
            }
        }
        if (request.queries.isEmpty()) return base
        val query = request.queries.entries.joinToString("&") { (key, value) -> "${encode(key)}=${encode(value)}" }
        return base + (if (base.contains('?')) "&" else "?") + query
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private fun <R> writeBody(connection: HttpsURLConnection, request: HttpsRequest<R>) {
        when {
            request.parts.isNotEmpty() -> {
                // A random boundary is unlikely to occur inside part data. When parts exist, any
                // body is not sent.
                val boundary = "ebs-" + UUID.randomUUID()
                connection.doOutput = true
                // This replaces any Content-Type given in the request headers, since the boundary
                // must match.
                connection.setRequestProperty(Network.HEADER_KEY__CONTENT_TYPE, "multipart/form-data; boundary=$boundary")
                connection.outputStream.use { out ->
                    request.parts.forEach { part ->
                        logger.onPartAdded(part)
                        val fileName = part.filename?.let { "; filename=\"$it\"" }.orEmpty()
                        // Each part: delimiter line, Content-Disposition with an optional
                        // filename, Content-Type, blank line, raw bytes, CRLF; the closing
                        // delimiter ends with "--".
                        out.writeText("--$boundary\r\nContent-Disposition: form-data; name=\"${part.name}\"$fileName\r\n")
                        out.writeText("Content-Type: ${part.type}\r\n\r\n")
                        part.inputStream.use { it.copyTo(out) }
                        out.writeText("\r\n")
                    }
                    out.writeText("--$boundary--\r\n")
                }
            }
            request.body != null -> {
                // A String body is sent as is; any other object is serialized to JSON by Gson.
                val text = request.body as? String ?: gson.toJson(request.body)
                logger.onBodyAdded(text)
                connection.doOutput = true
                // JSON is the default only when the caller's headers set no Content-Type.
                if (connection.getRequestProperty(Network.HEADER_KEY__CONTENT_TYPE) == null) {
                    connection.setRequestProperty(Network.HEADER_KEY__CONTENT_TYPE, Network.HEADER_VALUE__CONTENT_TYPE__JSON)
                }
                connection.outputStream.use { it.write(text.toByteArray(Charsets.UTF_8)) }
            }
        }
    }

    private fun OutputStream.writeText(text: String) = write(text.toByteArray(Charsets.UTF_8))
}

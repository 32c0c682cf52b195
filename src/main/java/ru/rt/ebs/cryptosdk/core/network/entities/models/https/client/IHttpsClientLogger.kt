package ru.rt.ebs.cryptosdk.core.network.entities.models.https.client

import java.io.IOException
import java.security.cert.CertificateParsingException

import javax.net.ssl.HttpsURLConnection

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.MultiPartBodyPart

/**
 * Интерфейс логгирования сетевого взаимодействия
 */
interface IHttpsClientLogger {

    /** Событие генерируется при добавлении парта к запросу */
    fun onPartAdded(part: MultiPartBodyPart)

    /** Событие генерируется при добавлении [body] к запросу */
    fun onBodyAdded(body: String)

    /** Событие генерируется при добавлении заголовков к запросу */
    fun onHeadersAdded(headers: Map<String, List<String>>)

    /** Событие генерируется перед каждым обращением к URL */
    fun onStartCreateRequest(connection: HttpsURLConnection)

    /** Событие генерируется в случае ошибки */
    fun onError(e: Exception)

    /** Событие генерируется в случае успеха и получении ответа */
    @Throws(IOException::class, CertificateParsingException::class)
    fun onResponseReceived(connection: HttpsURLConnection, responseBody: ByteArray)
}

/*
 * Runs both request stacks against a JDK HttpServer on a free local port: the datadroid Request
 * classes sent by RequestService or RequestManager, and the Retrofit API from ApiProvider. For
 * each call the server records the path, the Cookie header and the decoded form fields into calls.
 * It answers from the answers queue, falling back to a success envelope with resultCode 0 when the
 * queue is empty. The init block points both stacks at this server, and stop shuts it down and
 * clears the property. Tests queue answers in the order the calls will be made.
 */
package ru.taltavia.faktura.net

import android.os.Bundle
import android.os.Looper
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.RequestManager
import ru.taltavia.faktura.multibank.api.datadroid.request.DpStateRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.Request
import ru.taltavia.faktura.multibank.api.push.message.OtpMessage
import ru.taltavia.faktura.multibank.network.ApiFeedback
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.service.RequestService

/**
 * The rules both request stacks (datadroid requests and Retrofit) rest on, against a server here
 * that records each call and answers what the test sets.
 */
@RunWith(RobolectricTestRunner::class)
class RequestLayerTest {
    /**
     * One recorded request: its path, its Cookie header (empty when absent) and its form body as a
     * map.
     */
    private class Call(val path: String, val cookie: String, val form: Map<String, String>)

    private val calls = ArrayList<Call>()
    /**
     * Status and body pairs, taken one per request in arrival order. Any request beyond the queue
     * gets the default success body.
     */
    private val answers = ArrayDeque<Pair<Int, String>>()
    /**
     * Port 0 lets the system pick a free port, which url reads back through http.address.port.
     */
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        /**
         * Splits the body on & and drops pieces without =, then URL-decodes the values. So
         * type=ACCOUNTS&sure=false becomes {type=ACCOUNTS, sure=false}, and a repeated key keeps
         * its last value.
         */
        createContext("/") { exchange ->
            val form = String(exchange.requestBody.readBytes()).split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            calls += Call(exchange.requestURI.path, exchange.requestHeaders.getFirst("Cookie").orEmpty(), form)
            // Only the login path gets a Set-Cookie, numbered by the calls seen so far. Login is
            // the first call in that test, so its session is s-1, which later calls must send
            // back.
            if (exchange.requestURI.path.endsWith("/json/login")) {
                exchange.responseHeaders.add("Set-Cookie", "JSESSIONID=s-${calls.size}; Path=/")
            }
            // removeFirstOrNull makes an empty queue a default answer rather than an error.
            val (status, body) = answers.removeFirstOrNull() ?: (200 to """{"resultCode":0,"object":{}}""")
            val bytes = body.toByteArray()
            // The content length is the byte count of the UTF-8 body, which is larger than the
            // character count for Cyrillic text.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${http.address.port}/"

    /**
     * Both stacks need the base URL before any request. datadroid reads it from a system property,
     * Retrofit from ApiProvider.changeBaseUrl.
     */
    init {
        System.setProperty(ru.taltavia.faktura.network.request.Request.SERVER_URL_PROPERTY, url)
        ApiProvider.changeBaseUrl(url)
    }

    @After
    fun stop() {
        http.stop(0)
        System.clearProperty(ru.taltavia.faktura.network.request.Request.SERVER_URL_PROPERTY)
    }

    /**
     * An anonymous Request subclass with no overrides, so the base class's own URL building and
     * parsing are what get tested.
     */
    private fun request(path: String) = object : Request(path) {}

    @Test
    fun bothStacksPostToTheVersionedPathWithTheCommonParametersAndTheSessionCookie() {
        // Queued before the login call. It is the only answer carrying a user object.
        answers += 200 to """{"resultCode":0,"object":{"user":{"userId":"7"},"absClientId":"7"}}"""
        val login = ApiProvider.generateCommonInfo().apply { put("login", "demo"); put("password", "demo123") }
        assertEquals(0, ApiProvider.get(login).login(login).blockingFirst().resultCode)

        // No answer is queued for this call, so it gets the default envelope. The next answer is
        // queued only after it, so that answer lands on getFinances.
        RequestService.syncCall(request("json/getMyFinancesPage").appendParameter("type", "ACCOUNTS"))
        answers += 200 to """{"resultCode":0,"object":{"accounts":[]}}"""
        val finances = runBlocking { ApiProvider.get(ApiProvider.generateCommonInfo()).getFinances(ApiProvider.generateCommonInfo()) }
        answers += 200 to """{"resultCode":4,"message":"Тема слишком длинная","object":null}"""
        val feedback = runBlocking { ApiProvider.createRetrofit().create(ApiFeedback::class.java).sendFeedback(mapOf("subject" to "x")) }

        // Both stacks put every path under /mobws/1.0/json/, although only the relative part was
        // given.
        assertEquals(listOf("login", "getMyFinancesPage", "getMyFinancesPage", "sendFeedback").map { "/mobws/1.0/json/$it" },
            calls.map { it.path })
        // Calls 1 to 3, made after login, carry the cookie issued to it, including the Retrofit
        // ones, so the two stacks share one session.
        for (call in calls.subList(1, 4)) {
            assertTrue(call.cookie, call.cookie.contains("JSESSIONID=s-1"))
        }
        // The datadroid request sends exactly these fields: the common parameters plus the one
        // appended.
        assertEquals(setOf("appver", "locale", "reqId", "sure", "market", "type"), calls[1].form.keys)
        assertEquals("ACCOUNTS", calls[1].form["type"])
        assertTrue((finances as ApiResponse.Success).data is JsonObject)
        // A nonzero resultCode becomes ApiResponse.Error, whose errorCode and message come from
        // the envelope.
        assertEquals(4, (feedback as ApiResponse.Error).exception.errorCode)
        assertEquals("Тема слишком длинная", feedback.message)
    }

    @Test
    fun aCodeAskedForKeepsItsMessageAndTheResendCarriesTheCode() {
        // resultCode 1 with an otp object is how the server asks for a code.
        answers += 200 to """{"resultCode":1,"message":"Введите код","object":{"otp":{"phone":"+79990001122","length":4,"lifetime":60}}}"""
        val transfer = request("json/fpsTransfer").appendParameter("amount", "100") as Request
        try {
            RequestService.syncCall(transfer)
            fail("the server asked for a code")
        } catch (e: CustomRequestException) {
            // The call fails with NEED_CODE and keeps the server's message. The otp details are
            // kept in the request's bundle under OTP_KEY.
            assertEquals(Request.NEED_CODE, e.errorCode)
            assertEquals("Введите код", e.message)
        }
        assertEquals("+79990001122", transfer.bundle.getParcelable<OtpMessage>(Request.OTP_KEY)!!.phone)

        // Sending the same request object again after setting the code reuses its reqId and turns
        // sure to true, so the resend can be matched to the first call.
        transfer.setVerificationCode("1234")
        RequestService.syncCall(transfer)

        val (first, resent) = calls
        assertEquals(transfer.reqId, resent.form["reqId"])
        // The first call had sure false and no verificationCode key.
        assertEquals("false" to null, first.form["sure"] to first.form["verificationCode"])
        assertEquals("true" to "1234", resent.form["sure"] to resent.form["verificationCode"])
        assertEquals("100", resent.form["amount"])
    }

    @Test
    fun failuresReachTheListenerAsTheTextTheUserSees() {
        val context = RuntimeEnvironment.getApplication()
        // Four answers, one per request, in order: an error envelope, an HTTP 500, an HTML page,
        // and JSON whose payeeName is an object. The last goes to DpStateRequest, whose model
        // cannot read it.
        answers += 200 to """{"resultCode":5,"message":"Недостаточно средств"}"""
        answers += 500 to "Internal error"
        answers += 200 to "<html>maintenance</html>"
        // an answer the model can't read (Gson's JsonSyntaxException) is the request's error too
        answers += 200 to """{"resultCode":0,"object":{"payeeName":{"first":"Анна"}}}"""
        // Each outcome waits for its request to finish before the next one starts, so the queued
        // answers match the requests one to one.
        val seen = (1..3).map { outcome(context, request("json/transfer")) } + outcome(context, DpStateRequest.getState(1L))
        // An error envelope reaches onRequestCustomError as code and message. A server error and
        // unreadable data reach onRequestConnectionError as fixed string resources.
        assertEquals(listOf("5 Недостаточно средств", context.getString(R.string.net_error_server),
            context.getString(R.string.net_error_data), context.getString(R.string.net_error_data)), seen)
    }

    /**
     * Runs a request through RequestManager and reports how the listener saw it: ok, the
     * connection-error message, or code and message for a custom error. It polls every 10 ms for
     * up to 10 s, idling the main looper each time so callbacks posted there can run. No callback
     * in that time gives "no answer".
     */
    private fun outcome(context: android.content.Context, request: Request): String {
        var outcome: String? = null
        request.addListener(object : RequestListener {
            override fun onRequestFinished(request: ru.taltavia.faktura.network.request.Request, resultData: Bundle?) {
                outcome = "ok"
            }

            override fun onRequestConnectionError(request: ru.taltavia.faktura.network.request.Request, message: String?) {
                outcome = message
            }

            override fun onRequestCustomError(request: ru.taltavia.faktura.network.request.Request, ex: CustomRequestException?) {
                outcome = "${ex?.errorCode} ${ex?.message}"
            }
        })
        RequestManager.from(context).execute(request)
        val end = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return outcome ?: "no answer"
    }
}

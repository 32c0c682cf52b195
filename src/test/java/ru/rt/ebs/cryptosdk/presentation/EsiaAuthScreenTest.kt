/*
 * Tests the WebView client of the ESIA login screen against a RecordingFlow that serves an
 * EsiaAuthenticationUrl. loginPage builds an EsiaController whose IEsiaApi is a dynamic proxy that
 * passes the first argument of every call to the esiaServer lambda, then shows
 * EsiaAuthEbsFragment. The tests call the client directly through Robolectric's shadow and check
 * three cases. A redirect to the adapter URL with a code reaches the flow as Event.Process, and
 * one with an error reaches it as Event.Error. An intercepted ESIA page whose server answer is a
 * 302 to the adapter also reaches the flow as Event.Process.
 */
package ru.rt.ebs.cryptosdk.presentation

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.storage.keystore.MemoryKeyStorage
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EsiaAuthenticationUrl
import ru.rt.ebs.cryptosdk.core.verification.esia.controllers.EsiaController
import ru.rt.ebs.cryptosdk.core.verification.esia.data.EsiaRepository
import ru.rt.ebs.cryptosdk.core.verification.esia.data.api.IEsiaApi
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.presentation.esiaAuth.EsiaAuthEbsFragment
import ru.rt.ebs.cryptosdk.presentation.esiaAuth.EsiaAuthEbsViewModel

@RunWith(RobolectricTestRunner::class)
class EsiaAuthScreenTest {

    private val esiaUrl = "https://esia.gosuslugi.ru/aas/oauth2/ac?client_id=BANK&state=s1"
    private val redirectUrl = "https://adapter.localhost/esia/callback"

    private fun loginPage(flow: RecordingFlow, esiaServer: (String) -> HttpsResponse = { throw UnsupportedOperationException() }): WebView {
        // Every IEsiaApi method lands in the same lambda, with args[0] cast to String. The default
        // lambda throws, so a test that expects no ESIA request fails if one is made.
        val api = java.lang.reflect.Proxy.newProxyInstance(
            IEsiaApi::class.java.classLoader, arrayOf(IEsiaApi::class.java)
        ) { _, _, args -> esiaServer(args[0] as String) } as IEsiaApi
        val controller = EsiaController(EsiaRepository(api, MemoryKeyStorage()))
        val activity = showScreen(EsiaAuthEbsFragment.create()) { EsiaAuthEbsViewModel(flow, controller) }
        return activity.findViewById(R.id.ebs_frag_esia_auth_webView)
    }

    /**
     * Describes a main-frame GET redirect without a user gesture.
     */
    private fun request(url: String) = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }

    /**
     * Returns the client's answer: true means the WebView does not load the URL itself.
     */
    private fun navigate(webView: WebView, url: String): Boolean =
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(url))

    @Test
    fun loginPageOpensEsiaAndHandsTheAdapterRedirectToTheFlow() {
        val flow = RecordingFlow(mapOf(EsiaAuthenticationUrl::class.java to EsiaAuthenticationUrl(esiaUrl, redirectUrl)))
        val webView = loginPage(flow)
        // Opening the screen loads the ESIA URL read from the flow.
        assertEquals(esiaUrl, shadowOf(webView).lastLoadedUrl)

        val back = "$redirectUrl?code=c1&state=s1"
        // The adapter redirect is taken over, and after idle the whole URL, query included,
        // reaches the flow as the Process value.
        assertTrue(navigate(webView, back))
        idle()

        assertEquals(1, flow.events.size)
        assertEquals(back, (flow.events[0] as Event.Process).value)
    }

    @Test
    fun esiaErrorOnTheRedirectFailsTheFlow() {
        val flow = RecordingFlow(mapOf(EsiaAuthenticationUrl::class.java to EsiaAuthenticationUrl(esiaUrl, redirectUrl)))
        val webView = loginPage(flow)

        // Same redirect address, but with error parameters in place of a code.
        assertTrue(navigate(webView, "$redirectUrl?error=access_denied&error_description=refused"))
        idle()

        assertEquals(1, flow.events.size)
        assertTrue(flow.events[0] is Event.Error)
    }

    @Test
    fun gostHostPageRedirectingToTheAdapterHandsTheRedirectToTheFlow() {
        val back = "$redirectUrl?code=c2&state=s1"
        val flow = RecordingFlow(mapOf(EsiaAuthenticationUrl::class.java to EsiaAuthenticationUrl(esiaUrl, redirectUrl)))
        val webView = loginPage(flow) { url ->
            assertEquals("https://esia.gosuslugi.ru/login", url)
            // The server's 302 answer carries a Location header pointing at the adapter redirect
            // with code c2.
            HttpsResponse(302, mapOf("Location" to listOf(back)), "text/html", "", ByteArrayInputStream(ByteArray(0)))
        }

        // The request goes through the proxy; a null result leaves the WebView to handle the
        // request itself.
        val page = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request("https://esia.gosuslugi.ru/login"))
        idle()

        assertEquals(null, page)
        assertEquals(back, (flow.events.single() as Event.Process).value)
    }
}

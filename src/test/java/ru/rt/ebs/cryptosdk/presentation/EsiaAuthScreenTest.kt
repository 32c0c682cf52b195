package ru.rt.ebs.cryptosdk.presentation

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rt.ebs.cryptosdk.R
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

    private fun loginPage(flow: RecordingFlow): WebView {
        val api = java.lang.reflect.Proxy.newProxyInstance(
            IEsiaApi::class.java.classLoader, arrayOf(IEsiaApi::class.java)
        ) { _, _, _ -> throw UnsupportedOperationException() } as IEsiaApi
        val controller = EsiaController(EsiaRepository(api, MemoryKeyStorage()))
        val activity = showScreen(EsiaAuthEbsFragment.create()) { EsiaAuthEbsViewModel(flow, controller) }
        return activity.findViewById(R.id.ebs_frag_esia_auth_webView)
    }

    private fun navigate(webView: WebView, url: String): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        return shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
    }

    @Test
    fun loginPageOpensEsiaAndHandsTheAdapterRedirectToTheFlow() {
        val flow = RecordingFlow(mapOf(EsiaAuthenticationUrl::class.java to EsiaAuthenticationUrl(esiaUrl, redirectUrl)))
        val webView = loginPage(flow)
        assertEquals(esiaUrl, shadowOf(webView).lastLoadedUrl)

        val back = "$redirectUrl?code=c1&state=s1"
        assertTrue(navigate(webView, back))
        idle()

        assertEquals(1, flow.events.size)
        assertEquals(back, (flow.events[0] as Event.Process).value)
    }

    @Test
    fun esiaErrorOnTheRedirectFailsTheFlow() {
        val flow = RecordingFlow(mapOf(EsiaAuthenticationUrl::class.java to EsiaAuthenticationUrl(esiaUrl, redirectUrl)))
        val webView = loginPage(flow)

        assertTrue(navigate(webView, "$redirectUrl?error=access_denied&error_description=refused"))
        idle()

        assertEquals(1, flow.events.size)
        assertTrue(flow.events[0] is Event.Error)
    }
}

/*
 * Shows a loan page in a full-screen WebView. The URL and a parameter map come from the fragment
 * arguments that newInstance writes. onCreateView configures the WebView and registers a
 * JavaScript interface that also handles downloads. It installs a chrome client that receives this
 * fragment as its handler, so permission requests and back-home signals come back through
 * requestPermission and backHome. A keyboard layout listener is created with the view and removed
 * in onDestroyView.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.PermissionRequest
import android.webkit.WebView
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.util.AndroidBug5497Workaround
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics

class StranaExpressWebViewFragment : BaseFragment(), LoansWebChromeHandler {

    /**
     * Read from the arguments on every access, so it is null if newInstance was given a null URL.
     */
    private val url: String?
        get() = arguments?.getString(URL_KEY)

    /**
     * Anything stored under the key that is not a Map yields an empty map, so no extra headers are
     * sent.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val parameters: Map<String, Any?>
        get() = arguments?.getSerializable(PARAMETERS_KEY) as? Map<String, Any?> ?: emptyMap()

    private lateinit var webView: WebView

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val url = url

        // A missing or blank URL gives the fragment no view, and webView is then never
        // initialized.
        if (url.isNullOrBlank()) {
            return null
        }

        // The listener is kept in a field so onDestroyView can remove the same instance.
        layoutListener = AndroidBug5497Workaround.createLayoutListener(activity)

        webView = WebView(requireContext())

        // The interface is built with the application context, not the fragment's context.
        val se = JavaScriptInterfaceSE(FakturaApp.getAppContext())
        // Scripts in the page call the interface through the global name given here.
        webView.addJavascriptInterface(se, "JavaScriptInterfaceSE")

        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView.settings.javaScriptEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.settings.allowContentAccess = false
        webView.settings.allowFileAccess = false
        webView.settings.setSupportMultipleWindows(true)
        // This fragment is passed as the LoansWebChromeHandler, together with BACK_URL.
        webView.webChromeClient = LoansWebChromeClient(BACK_URL, this)
        // Downloads are handed to the JS interface, which turns blob URLs into base64 data
        webView.setDownloadListener { url, _, _, _, _ ->
            loadUrl(se.getBase64StringFromBlobUrl(url))
        }

        // The page is loaded only after all settings, clients and listeners are in place.
        postUrl(url = url, params = parameters)

        return webView
    }

    private fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    // Non-null parameters are sent as additional HTTP headers
    private fun postUrl(url: String, params: Map<String, Any?>) {
        // For example, {"amount": 5000, "term": null} is sent as the single header amount: 5000.
        webView.loadUrl(url, params.filter { it.value != null }.mapValues { it.value.toString() })
    }

    private fun returtToApp() {
        // Back navigation is posted to the main looper with a 100 ms delay, so it runs on the main
        // thread after the current callback returns.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                onBackPressed()
            },
            FC_DELAY
        )
    }

    private fun grantVideoCapture(request: PermissionRequest) {
        // Only video capture is granted, and only when the page asked for it. The request is left
        // unanswered in every other case.
        for (resource in request.resources) {
            if (resource == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                break
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AndroidBug5497Workaround.removeLayoutObserver(activity, layoutListener)
    }

    override fun requestPermission(request: PermissionRequest) {
        grantVideoCapture(request)
    }

    override fun backHome() {
        returtToApp()
    }

    companion object {
        const val PARTNER_ID_KEY = "partner-id"
        const val PHONE_KEY = "phone"
        const val BACK_URL_KEY = "back-url"
        const val BACK_URL = "https://android.app.example"
        const val THEME_KEY = "theme"
        private const val FC_DELAY: Long = 100
        const val AMOUNT_KEY = "amount"
        const val TERM_KEY = "term"
        const val INTEREST_RATE_KEY = "interest-rate"
        const val SOURCE_KEY = "source"
        private const val URL_KEY = "url"
        private const val PARAMETERS_KEY = "parameters"

        /**
         * Each call logs an analytics event. The params are copied into a LinkedHashMap, which is
         * Serializable and keeps insertion order, so they can be stored in the Bundle.
         */
        fun newInstance(url: String?, params: Map<String, Any?>): StranaExpressWebViewFragment {
            Analytics.logEvent("stranaexp_open_webview")

            val instance = StranaExpressWebViewFragment()
            instance.arguments = Bundle().apply {
                putString(URL_KEY, url)
                putSerializable(PARAMETERS_KEY, LinkedHashMap(params))
            }
            return instance
        }
    }
}

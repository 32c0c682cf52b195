/*
 * Hosts a full-screen WebView that opens a URL from the arguments, or the selected bank's card
 * page when none is given. It routes the page's navigations through one of three WebViewClient
 * variants, chosen once in onCreateView. The flags behind that choice and the view settings
 * (clientWithPDFAndRedirect, doWithUnionPayUrl, needInnerNavigation, adjustSize) are read there,
 * so they must be set before the view is created. Back presses walk WebView history before popping
 * the fragment and reporting a screen tag to the view model. File inputs go through an
 * activity-result launcher that answers the page's pending callback.
 */
package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar

import java.net.URLEncoder

import kotlin.jvm.JvmStatic

import org.koin.java.standalone.KoinJavaComponent

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.NpdLoginInfo
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.personal_cabinet_loyalty.PersonalCabinetLoyaltyWebViewFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.self_employed.SelfEmployedWebViewFragment
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.AndroidBug5497Workaround
import ru.taltavia.faktura.multibank.util.DeepLinkWebViewClient
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils
import ru.taltavia.faktura.network.HttpUtils
import ru.taltavia.faktura.utils.FakturaLog

open class WebViewFragment : BaseFragment() {
    /**
     * Pending file-input callback from the page; it is stored by onShowFileChooser and answered by
     * the getFile result handler.
     */
    var filePath: ValueCallback<Array<Uri>>? = null
    protected var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    protected var supportActionBar: ActionBar? = null
    protected lateinit var webView: WebView

    /**
     * Set only by the UnionPay newInstance overload. When non-null and the redirect flag is off,
     * it selects WebViewUnionPayClient and receives every URL the page tries to open.
     */
    private var doWithUnionPayUrl: ((url: String) -> Unit)? = null
    var needInnerNavigation: Boolean = false
    /**
     * Used only by SelfEmployedWebViewFragment's back handling to pick the ProfileFragment or
     * MoreFragment screen tag.
     */
    var isFromProfile: Boolean = false

    /**
     * Optional screen tag reported to the view model after the fragment pops itself, after any
     * subclass-specific tag.
     */
    var hostFragment: String? = null

    private val webViewFragmentViewModel: IWebViewFragmentViewModel =
        KoinJavaComponent.get(IWebViewFragmentViewModel::class.java)

    /**
     * Takes priority over doWithUnionPayUrl when the client is chosen, so it must be set through
     * setClientWithPDFAndRedirect before onCreateView runs.
     */
    private var clientWithPDFAndRedirect = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created here and removed in onDestroyView, so each view creation pairs with one removal.
        layoutListener = AndroidBug5497Workaround.createLayoutListener(activity)

        webView = WebView(requireContext())
        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.settings.javaScriptEnabled = true

        if (clientWithPDFAndRedirect) {
            webView.webViewClient = WebViewClientWithRedirect()
        } else if (doWithUnionPayUrl != null) {
            webView.webViewClient = WebViewUnionPayClient(javaClass.simpleName)
        } else {
            webView.webViewClient = WebViewClientWithBackUrl(javaClass.simpleName)
        }

        webView.settings.domStorageEnabled = true

        webView.webChromeClient = WebChromeClientWithUpload()

        val bundle = arguments
        var url: String? = null
        if (bundle != null && bundle.containsKey(URL)) {
            url = bundle.getString(URL)
        }
        // With no URL argument (no bundle, no key or a null value) the selected bank's card page
        // is loaded, and nothing loads if no bank is selected. Cookies are set only on the
        // argument path.
        if (url == null) {
            val faktura = BanksHelper.getSelectedBankSettings()
            if (faktura != null) {
                webView.loadUrl(faktura.sweetCardUrl)
                FakturaLog.i("FakturaWebView", "load url: " + faktura.sweetCardUrl)
            }
        } else {
            setCookies()
            if (bundle != null && bundle.getBoolean(WITH_BACK_URL)) {
                // Adds backUrl=BACK_URL to the query; when the page later navigates there, the
                // back-URL client intercepts the load and closes the fragment.
                url = HttpUtils.appendParameter(url, "backUrl", BACK_URL)
            }
            if (url != null) {
                webView.loadUrl(url)
                FakturaLog.i("FakturaWebView", "load url: $url")
            }
        }

        // The action bar is captured only for inner navigation, where onBackPressed resets its
        // home indicator.
        if (needInnerNavigation) {
            val activity = activity as MainActivity?
            supportActionBar = activity?.supportActionBar
        }

        // Wide viewport with overview mode lets pages zoom out to fit the screen width; this is
        // enabled only when adjustSize() was called before the view was created.
        if (adjustSize) {
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
        }
        return webView
    }

    /**
     * Sets the auth token, a URL-encoded JSON External-Info carrying the partner id, and two fixed
     * flags as cookies for one fixed cabinet origin. It runs before loadUrl, so the first request
     * can carry them.
     */
    private fun setCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(
            "https://cabinet.app.example",
            "Auth-Token=" + NpdLoginInfo.AUTH_TOKEN,
        )
        cookieManager.setCookie(
            "https://cabinet.app.example",
            "External-Info=" + URLEncoder.encode("{\"bankId\":" + NpdLoginInfo.PARTHNER_FAKTURA_ID + "}")
        )
        cookieManager.setCookie("https://cabinet.app.example", "CAEID=1")
        cookieManager.setCookie("https://cabinet.app.example", "IDB=1")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the keyboard-resize listener added in onCreateView.
        AndroidBug5497Workaround.removeLayoutObserver(activity, layoutListener)
    }

    override fun setTitle() {
        // Falls back to special_offers both when arguments are null and when the TITLE key is
        // missing.
        setTitle(arguments?.getInt(TITLE, R.string.special_offers) ?: R.string.special_offers)
    }

    inner class WebViewClientWithRedirect : WebViewClient() {
        /**
         * Branches are tried in order and the first match wins. Every branch but the last returns
         * true, so the WebView does not load those URLs itself. For example, a URL containing both
         * pdf and free_doc_create is opened as a document, not as a deep link.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val urlInLowerCase = url.lowercase()
            // Case-insensitive substring match, so any URL with pdf anywhere in it, such as a path
            // ending in .PDF, goes to an external viewer. The .doc check below is case-sensitive.
            if (urlInLowerCase.contains(PDF_FILE)) {
                ActionUtils.actionView(activity, url)
                return true
            } else if (url.contains("https://www.gosuslugi.ru/") || url.contains("http://www.pfrf.ru/")) {
                val viewIntent = Intent(Intent.ACTION_VIEW)
                viewIntent.data = Uri.parse(url)
                startActivity(viewIntent)
                return true
            } else if (url.contains("free_doc_create")) {
                // Each &-separated part is checked on its own. For
                // ...?free_doc_create&documentId=42 the parts are ...?free_doc_create and
                // documentId=42; the second yields 42, and a createDocument deep link with that id
                // is opened. A part without = gives an empty id and is skipped, and several
                // matching parts open several fragments.
                val splitedUrl = url.split("&").toTypedArray()
                for (i in splitedUrl.indices) {
                    val documentIdArr = splitedUrl[i].split("=").toTypedArray()
                    val documentId = documentIdArr.getOrElse(1) { "" }
                    if (splitedUrl[i].contains("documentId") && documentId.isNotEmpty()) {
                        val uri =
                            Uri.parse("https://links.app.example/linksPage/createDocument?documentId=$documentId")
                        val deepLinkFragment = DeepLinkUtils.getFragmentByLink(uri, context)
                        if (deepLinkFragment != null) {
                            innerClick(deepLinkFragment)
                        } else {
                            Analytics.logEventWithInfo("unexpected_problem", "can't create document. DocumentId=$documentId")
                        }
                    }
                }
                return true
            } else if (DeepLinkUtils.isFakturaLink(requireContext(), url)) {
                val deepLinkFragment = DeepLinkUtils.getFragmentByLink(Uri.parse(url), requireContext())
                if (deepLinkFragment != null) {
                    innerClick(deepLinkFragment)
                } else {
                    Analytics.logEventWithInfo("unexpected_problem", "can't open deepLink. url=$url")
                }
                return true
            } else if (url.contains(".doc") || url.contains(".docx")) {
                ActionUtils.actionView(activity, url)
                return true
            } else {
                view.loadUrl(url)
                return false
            }
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            super.onReceivedSslError(view, handler, error)
            // Logs the SSL error's primary code, the certificate's text and the page URL once the
            // default handling has run.
            val bundle = Bundle().apply {
                putString("error_code", error.primaryError.toString())
                putString("error_description", error.certificate.toString())
                putString("error_url", view.url)
                putString("fragment_name", "WebViewFragment")
                putString("client_name", this@WebViewClientWithRedirect.javaClass.simpleName)
            }
            Analytics.logEvent("on_received_ssl_error", bundle)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            // error_url is the view's current page URL, not request.url, so it names the page
            // rather than the failed resource.
            val bundle = Bundle().apply {
                putString("error_code", error.errorCode.toString())
                putString("error_description", error.description.toString())
                putString("error_url", view.url)
                putString("fragment_name", "WebViewFragment")
                putString("client_name", this@WebViewClientWithRedirect.javaClass.simpleName)
            }
            Analytics.logEvent("on_received_error", bundle)
            super.onReceivedError(view, request, error)
        }
    }

    override fun onBackPressed() {
        // With inner navigation, back first steps through WebView history. Only when no history is
        // left is the fragment popped and the action bar and current screen tag restored. Without
        // inner navigation the base class handles back.
        if (needInnerNavigation) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                val fragmentManager = activity?.supportFragmentManager
                if (fragmentManager != null) {
                    fragmentManager.popBackStack()
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_white_arrow_back)

                    // The subclass checks and hostFragment are independent, so more than one tag
                    // can be reported, in this order.
                    if (this is SelfEmployedWebViewFragment) {
                        val backStackName =
                            if (isFromProfile) {
                                "ProfileFragment"
                            } else {
                                "MoreFragment"
                            }
                        webViewFragmentViewModel.updateElementsVisibility(backStackName)
                    }

                    if (this is PersonalCabinetLoyaltyWebViewFragment) {
                        webViewFragmentViewModel.updateElementsVisibility("CardDetailFragment")
                    }

                    hostFragment?.let {
                        webViewFragmentViewModel.updateElementsVisibility(it)
                    }
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    inner class WebViewUnionPayClient(simpleName: String) : DeepLinkWebViewClient(simpleName) {
        /**
         * Every navigation is handed to the callback and cancelled by returning true. Closing is
         * posted, so it runs after this method has returned.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            doWithUnionPayUrl?.invoke(url)
            webView.post { onBackPressed() }
            return true
        }
    }

    fun setClientWithPDFAndRedirect(clientWithPDFAndRedirect: Boolean) {
        this.clientWithPDFAndRedirect = clientWithPDFAndRedirect
    }

    inner class WebViewClientWithBackUrl(simpleName: String) : DeepLinkWebViewClient(simpleName) {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // A URL starting with BACK_URL closes the fragment. History is cleared first, so
            // onBackPressed finds no page to go back to and pops the fragment when inner
            // navigation is on.
            if (url.startsWith(BACK_URL)) {
                webView.post {
                    webView.clearHistory()
                    onBackPressed()
                }
                return true
            }
            // Exact broker or IIS URLs open the mapped deep link on a later UI-loop pass, yet the
            // call still falls through to the parent client's decision.
            if (isClickableLink(url)) {
                webView.post {
                    val deepFragment = DeepLinkUtils.getFragmentByLink(getBrokersUri(url), context)
                    if (deepFragment != null) {
                        innerClick(deepFragment)
                    } else {
                        Analytics.logEventWithInfo("unexpected_problem", "can't open deepLink. url=$url")
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Deep-link targets for the broker and IIS links. They are read at click time, so the setters
     * may be called after the view exists, and an empty value turns that link's interception off.
     */
    private var newUrlBroker = "https://www.partner-bank.example/private/brokersURL/"

    private var newUrlIss = "https://www.partner-bank.example/private/iisURL/"

    fun setNewUrlBroker(newUrlBroker: String) {
        this.newUrlBroker = newUrlBroker
    }

    fun setNewUrlIss(newUrlIss: String) {
        this.newUrlIss = newUrlIss
    }

    private fun isClickableLink(url: String): Boolean =
        (url == URL_BROKER && newUrlBroker.isNotEmpty()) ||
                (url == URL_IIS && newUrlIss.isNotEmpty())

    /**
     * Only called after isClickableLink has matched, so any URL other than URL_BROKER here is
     * URL_IIS.
     */
    private fun getBrokersUri(startUrl: String): Uri =
        if (startUrl == URL_BROKER) {
            Uri.parse(newUrlBroker)
        } else {
            Uri.parse(newUrlIss)
        }

    /**
     * Registered in a field initializer, as launchers must be before the fragment is created. A
     * cancel answers the callback with null; OK parses the chosen URI and clears filePath, so the
     * callback is answered only once.
     */
    val getFile = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_CANCELED) {
            filePath?.onReceiveValue(null)
        } else if (result.resultCode == Activity.RESULT_OK) {
            if (filePath != null) {
                filePath?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
                filePath = null
            }
        }
    }

    inner class WebChromeClientWithUpload : WebChromeClient() {
        override fun onShowFileChooser(
            mWebView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            // Stores the callback before launching so the result handler can answer it; returning
            // true tells the WebView the chooser is handled. Any file type is offered, limited to
            // openable content.
            filePath = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            getFile.launch(intent)
            return true
        }
    }

    private var adjustSize = false
    fun adjustSize() {
        adjustSize = true
    }

    companion object {
        /**
         * Prefix watched by WebViewClientWithBackUrl and appended as backUrl when WITH_BACK_URL is
         * set.
         */
        const val BACK_URL = "https://return.app.example"
        const val FILE_CHOOSER_REQUEST_CODE = 44444
        private const val PDF_FILE = "pdf"
        private const val URL_BROKER = "https://www.partner-bank.example/private/brokersURL/"
        private const val URL_IIS = "https://www.partner-bank.example/private/iisURL/"
        const val TITLE = "w_title"
        const val URL = "w_url"
        const val WITH_BACK_URL = "w_back_url"

        @JvmStatic
        fun newInstance(url: String?, title: Int, withBackUrl: Boolean): WebViewFragment {
            val fragment = WebViewFragment()
            val bundle = Bundle().apply {
                putString(URL, url)
                putInt(TITLE, title)
                putBoolean(WITH_BACK_URL, withBackUrl)
            }
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(url: String?, title: Int, withBackUrl: Boolean, needInnerNavigation: Boolean): WebViewFragment {
            // Sets needInnerNavigation after building, which works because the flag is read only
            // in onCreateView and onBackPressed.
            val fragment = newInstance(url, title, withBackUrl)
            fragment.needInnerNavigation = needInnerNavigation
            return fragment
        }

        @JvmStatic
        fun newInstance(
            url: String?,
            title: Int,
            withBackUrl: Boolean,
            doWithUnionPayUrl: (url: String) -> Unit
        ): WebViewFragment {
            // Builds the same arguments as the first overload and also stores the callback, which
            // makes onCreateView choose the UnionPay client.
            val fragment = WebViewFragment()
            val bundle = Bundle().apply {
                putString(URL, url)
                putInt(TITLE, title)
                putBoolean(WITH_BACK_URL, withBackUrl)
            }
            fragment.arguments = bundle
            fragment.doWithUnionPayUrl = doWithUnionPayUrl
            return fragment
        }
    }
}

/*
 * Shows a URL taken from the parcelable settings in its arguments inside a WebView built in code,
 * with JavaScript on. The page history is saved into the fragment state and restored on recreation
 * instead of loading the URL again, and back presses step through that history before the host
 * handles them.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.taltavia.faktura.multibank.ui.BackInterface
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/** The bank's card-binding (MPI) page in a web view: the user binds a card of another bank there. */
class CardWebViewFragment : BaseFragment(), BackInterface {

    /** The bank's settings for binding a card: the page to open. */
    interface AddCardImpl : Parcelable {
        fun getAddCardUrl(): String?
    }

    /**
     * Null before onCreateView and after onDestroyView.
     */
    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        view.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this view.
        view.webViewClient = WebViewClient()
        webView = view
        if (savedInstanceState == null) {
            // Missing settings or a null URL leave the view blank.
            requireArguments().getParcelable<AddCardImpl>(SETTINGS_KEY)?.getAddCardUrl()?.let { view.loadUrl(it) }
        } else {
            view.restoreState(savedInstanceState)
        }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    /** Back walks the page's history first. */
    override fun customBackBehaviour(): Boolean {
        // With no view or no earlier page, false lets the host handle the press.
        val view = webView ?: return false
        if (!view.canGoBack()) return false
        view.goBack()
        return true
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no destroyed view.
        webView = null
        super.onDestroyView()
    }

    companion object {
        private const val SETTINGS_KEY = "add_card_settings"

        @JvmStatic
        fun newInstance(settings: AddCardImpl) = CardWebViewFragment().apply {
            arguments = Bundle().apply { putParcelable(SETTINGS_KEY, settings) }
        }
    }
}

/*
 * Shows the package's signing page in a WebView built in code and ends the flow from what the
 * server reports afterwards. The page link comes from the view model's stored permalink. The first
 * navigation away from that link's host triggers the signed check, and its answer moves the user
 * to the end screen with that result.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.end_fragment.BBOEndFragment
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.sign_fragment.BBOSignFragment.Companion.PACKAGE_ID

/**
 * The bank's signing page. When it leaves its own host (the page sends the client back), the
 * package state tells whether it was signed.
 */
@AndroidEntryPoint
class BBOWebViewFragment : Hilt_BBOWebViewFragment() {

    private val viewModel: BBOWebVIewFragmentViewModel by viewModels()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val packageId = requireArguments().getString(PACKAGE_ID).orEmpty()
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        // Skips until a non-empty link arrives; each emission installs a new client bound to that
        // link's host.
        viewModel.permalink().observe(viewLifecycleOwner) { url ->
            if (url.isNullOrEmpty()) return@observe
            val host = android.net.Uri.parse(url).host
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // This is an exact string comparison, so even a subdomain of the page's host
                    // counts as leaving it, and the blocked navigation is not loaded.
                    if (request.url.host == host) return false
                    viewModel.checkSigned(packageId)
                    return true
                }
            }
            // Loads only when the view has no page yet, so a repeated link emission does not
            // reload the page.
            if (webView.url == null) webView.loadUrl(url)
        }
        viewModel.signed.observe(viewLifecycleOwner) { replaceLastFragment(BBOEndFragment.newInstance(it)) }
        return webView
    }

    companion object {
        fun newInstance(packageId: String) = BBOWebViewFragment().apply {
            arguments = Bundle().apply { putString(PACKAGE_ID, packageId) }
        }
    }
}

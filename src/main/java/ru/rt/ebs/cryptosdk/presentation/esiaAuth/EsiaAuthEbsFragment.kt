package ru.rt.ebs.cryptosdk.presentation.esiaAuth

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.databinding.EbsFragEsiaAuthBinding
import ru.rt.ebs.cryptosdk.entities.models.UiEffect
import ru.rt.ebs.cryptosdk.entities.models.UiState
import ru.rt.ebs.cryptosdk.presentation.base.EbsSdkBaseFragment

/**
 * Экран входа через ЕСИА в WebView.
 */
internal class EsiaAuthEbsFragment : EbsSdkBaseFragment(R.layout.ebs_frag_esia_auth) {

    companion object {
        fun create(): EsiaAuthEbsFragment = EsiaAuthEbsFragment()
    }

    override fun getBindingBinder(): (View) -> EbsFragEsiaAuthBinding = EsiaAuthBindFunction

    override fun getCustomizableViews(): List<Any> {
        val viewBinding = getViewBinding<EbsFragEsiaAuthBinding>()
        return listOf(viewBinding.ebsFragEsiaAuthHeader, viewBinding.ebsFragEsiaAuthPb)
    }

    override fun getViewModelClass(): Class<*> = EsiaAuthEbsViewModel::class.java

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val viewBinding = getViewBinding<EbsFragEsiaAuthBinding>()
        val viewModel = viewModel as EsiaAuthEbsViewModel
        viewBinding.ebsFragEsiaAuthHeader.setOnCancelButtonClickListener(ShowCancelDialogAction(viewModel))
        viewBinding.ebsFragEsiaAuthWebView.settings.javaScriptEnabled = true
        viewBinding.ebsFragEsiaAuthWebView.settings.domStorageEnabled = true
        viewModel.setEvent(EsiaAuthEbsEvent.InitEvent)
    }

    override fun onViewStateChanged(state: UiState) {
        val viewBinding = getViewBinding<EbsFragEsiaAuthBinding>()
        when (val webViewState = (state as EsiaAuthEbsState).webViewState) {
            is WebViewState.Init -> {
                viewBinding.ebsFragEsiaAuthWebView.webViewClient =
                    EsiaAuthWebViewClient(webViewState.listener, webViewState.esiaController)
                viewModel.setEvent(EsiaAuthEbsEvent.LoadEvent)
            }
            is WebViewState.LoadEsiaUrl -> viewBinding.ebsFragEsiaAuthWebView.loadUrl(webViewState.esiaUrl)
            else -> Unit
        }
        viewBinding.ebsFragEsiaAuthPb.visibility =
            if (state.webViewState == WebViewState.Loaded) View.GONE else View.VISIBLE
    }

    override fun onViewEffect(effect: UiEffect) {
        when (effect) {
            is EsiaAuthEbsEffect.OpenLinkInBrowser -> startActivity(Intent(Intent.ACTION_VIEW, effect.uri))
            is EsiaAuthEbsEffect.ChangeUrlByRedirect ->
                getViewBinding<EbsFragEsiaAuthBinding>().ebsFragEsiaAuthWebView.loadUrl(effect.redirectTo)
            else -> super.onViewEffect(effect)
        }
    }
}

/*
 * Shows a promotion for the SBPay wallet app, built entirely in code with no layout file: an
 * image, a title, a text and a button, stacked and centred. The button logs an analytics event and
 * opens the app's store page. It tries the market scheme first and falls back to the web address
 * when no app handles that scheme.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/** The SBPay promo: what the wallet app does and a button opening it in the app store. */
class SbpayDownloadFragment : BaseFragment() {

    companion object {
        /**
         * The package id used in both store addresses.
         */
        private const val SBPAY_PACKAGE = "ru.nspk.sbpay"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 24 dp in pixels; a density of 2.0, for example, gives 48 px on each side.
        val padding = (context.resources.displayMetrics.density * 24).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(ImageView(context).apply { setImageResource(R.drawable.ic_sbpay_download_fragment) })
            addView(TextView(context).apply {
                text = getStringFromRemote(R.string.promo_sbpay_banner_title)
                textSize = 20f
            })
            addView(TextView(context).apply { text = getStringFromRemote(R.string.pay_sbpay_download_text) })
            addView(Button(context).apply {
                text = getStringFromRemote(R.string.pay_sbpay_download_button)
                setOnClickListener { openStore() }
            })
        }
    }

    override fun setTitle() {
        setTitle(R.string.sbpay)
    }

    private fun openStore() {
        Analytics.logEvent("sbpay_download_click")
        try {
            // A market: address needs an installed store app, and without one startActivity throws
            // ActivityNotFoundException.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$SBPAY_PACKAGE")))
        } catch (e: ActivityNotFoundException) {
            // The same store page as a web address, opened in a browser.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$SBPAY_PACKAGE")))
        }
    }
}

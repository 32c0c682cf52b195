package ru.taltavia.faktura.multibank.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Shown in place of a screen a link led to when that screen cannot be opened (the product is not
 * found, the action is not allowed); the button leads to the main page.
 */
class DeepLinkErrorFragment : BaseFragment() {

    /** The link that failed, kept for the analytics. */
    fun setDeepLink(deepLink: Uri?) {
        arguments = (arguments ?: Bundle()).apply { putString(DEEP_LINK_KEY, deepLink?.toString()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ops_message, container, false)
        view.findViewById<TextView>(R.id.opsMessageTitle).setText(R.string.deep_link_error_title)
        view.findViewById<TextView>(R.id.opsMessageText).setText(R.string.deep_link_error_text)
        view.findViewById<Button>(R.id.opsMessageButton).apply {
            visibility = View.VISIBLE
            setText(R.string.deep_link_error_button)
            setOnClickListener { drawerMenu?.let { ActionUtils.goToMain(it) } ?: onBackPressed() }
        }
        if (savedInstanceState == null) {
            Analytics.logEventWithInfo("deep_link_error", arguments?.getString(DEEP_LINK_KEY))
        }
        return view
    }

    override fun setTitle() = setTitle(R.string.empty)

    companion object {
        private const val DEEP_LINK_KEY = "deep_link_error_link"
    }
}

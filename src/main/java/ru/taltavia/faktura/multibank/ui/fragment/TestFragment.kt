/*
 * Reuses the ops-message layout as a plain info screen. onCreateView fills the title and the body
 * once, so the values change only when the view is recreated.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.FakturaApp

/** The developers' test screen of the drawer: what build and server the app runs against. */
class TestFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_ops_message, container, false)
        view.findViewById<TextView>(R.id.opsMessageTitle).setText(R.string.test_screen)
        // test_screen_info is a format string with two arguments: the version name first, then the
        // requests' base URL.
        view.findViewById<TextView>(R.id.opsMessageText).text = getString(
            R.string.test_screen_info,
            FakturaApp.getVersionName(),
            ru.taltavia.faktura.multibank.api.datadroid.request.Request.getBaseUrl()
        )
        return view
    }

    /**
     * The toolbar title matches the title set inside the screen.
     */
    override fun setTitle() = setTitle(R.string.test_screen)
}

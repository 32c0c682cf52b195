/*
 * Shows the info tab, whose tariffs entry follows the tariff URL from InfoFragmentViewModel. Each
 * value that arrives enables or disables the entry and replaces its click listener. That listener
 * opens the URL with ACTION_VIEW.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.info_fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R

/** The "info" tab of MoreFragment: opens the bank's tariff page. */
@AndroidEntryPoint
class InfoFragment : Hilt_InfoFragment() {

    private val viewModel: InfoFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_more_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tariffs = view.findViewById<TextView>(R.id.moreInfoTariffs)
        // A null or empty URL disables the view, so taps do not reach the listener set in the same
        // callback. A later non-empty value enables it again, with a listener for the new URL.
        viewModel.tariffUrl().observe(viewLifecycleOwner) { url ->
            tariffs.isEnabled = !url.isNullOrEmpty()
            tariffs.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
    }

    companion object {
        fun newInstance() = InfoFragment()
    }
}

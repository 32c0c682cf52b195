package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R

/** The charges found by the subscription chosen in the list. */
@AndroidEntryPoint
class ChargeSubscriptionFragment : Hilt_ChargeSubscriptionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps_accounts, container, false)
        view.findViewById<View>(R.id.fpsAccountsBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<TextView>(R.id.fpsAccountsTitle).setText(R.string.charges_title)
        return view
    }
}

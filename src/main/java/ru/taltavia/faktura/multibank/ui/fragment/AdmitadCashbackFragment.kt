package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.taltavia.faktura.multibank.R

/** The bank's cashback programme for purchases at partner shops, offered on the card screen. */
class AdmitadCashbackFragment : BaseFragment() {

    override fun setTitle() {
        setTitle(R.string.cashback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.admitad_cashback_text) }
}

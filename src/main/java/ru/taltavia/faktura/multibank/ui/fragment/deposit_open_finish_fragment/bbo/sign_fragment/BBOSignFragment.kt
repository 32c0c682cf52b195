/*
 * Shows the paperless signing prompt in the shared step layout. Its button passes a
 * BBOTimerFragment for the package id stored by newInstance to replaceLastFragment.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.sign_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.timer_fragment.BBOTimerFragment

/** First paperless step: the client agrees to sign the package; the bank then prepares it. */
@AndroidEntryPoint
class BBOSignFragment : Hilt_BBOSignFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bbo_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<android.widget.TextView>(R.id.bboText).setText(R.string.bbo_sign_text)
        view.findViewById<Button>(R.id.bboButton).apply {
            setText(R.string.bbo_sign_button)
            setOnClickListener {
                // The id is read when the button is clicked; orEmpty passes an empty string
                // instead of null when the argument is missing.
                replaceLastFragment(BBOTimerFragment.newInstance(requireArguments().getString(PACKAGE_ID).orEmpty()))
            }
        }
    }

    companion object {
        const val PACKAGE_ID = "packageId"

        fun newInstance(packageId: String) = BBOSignFragment().apply {
            // Stored in the arguments so the id survives the fragment being recreated.
            arguments = Bundle().apply { putString(PACKAGE_ID, packageId) }
        }
    }
}

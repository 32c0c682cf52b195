/*
 * Shows one of two texts, chosen by the signed flag that newInstance stores in the arguments, in
 * the step layout shared with BBOSignFragment. Its single button calls onBackPressed.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.end_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R

/** Last paperless step: signed or not, and back to where the flow started. */
@AndroidEntryPoint
class BBOEndFragment : Hilt_BBOEndFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bbo_step, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean returns false when the key is missing, so arguments without the flag show the
        // not-signed text.
        view.findViewById<TextView>(R.id.bboText).setText(
            if (requireArguments().getBoolean(SIGNED)) R.string.bbo_end_signed else R.string.bbo_end_not_signed
        )
        view.findViewById<Button>(R.id.bboButton).apply {
            // Button text is set here because the shared layout serves several steps.
            setText(R.string.bbo_end_button)
            setOnClickListener { onBackPressed() }
        }
    }

    companion object {
        private const val SIGNED = "signed"

        /**
         * Kept in the arguments so the flag survives the fragment being recreated.
         */
        fun newInstance(signed: Boolean) = BBOEndFragment().apply {
            arguments = Bundle().apply { putBoolean(SIGNED, signed) }
        }
    }
}

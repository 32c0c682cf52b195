/*
 * Builds its layout in code, not from XML: a padded vertical list with a title and two buttons.
 * Each button opens the next transfer screen through innerClick and passes on the phone number
 * that newInstance stored in the arguments. The number is read once, when the view is built, and
 * may be null; it is passed on unchanged.
 */
package ru.taltavia.faktura.multibank.ui.fragment.phone_transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.TransferByPhoneFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * A transfer to a phone number (also opened for a "tel:" link): to a client of this bank or, through
 * SBP, to another bank. Either form opens with the number filled in.
 */
class PhoneTransferFragment : BaseFragment() {

    companion object {
        /**
         * Argument key that newInstance writes and onCreateView reads.
         */
        private const val PHONE = "phone"

        @JvmStatic
        fun newInstance(phone: String?): PhoneTransferFragment = PhoneTransferFragment().apply {
            arguments = Bundle().apply { putString(PHONE, phone) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val phone = arguments?.getString(PHONE)
        // Turns 16 dp into pixels, with toInt dropping the fraction: density 2.0 gives 32 px, and
        // 2.625 gives 42 px.
        val padding = (context.resources.displayMetrics.density * 16).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = getStringFromRemote(R.string.pay_phone_transfer_title)
                textSize = 20f
            })
            addView(Button(context).apply {
                text = getStringFromRemote(R.string.pay_phone_transfer_inside_bank)
                // The click passes the phone number captured when the view was built, so both
                // target screens get the same number.
                setOnClickListener { innerClick(TransferByPhoneFragment.newInstance(phone)) }
            })
            addView(Button(context).apply {
                text = getStringFromRemote(R.string.pay_phone_transfer_by_fps)
                // Back from the transfer's confirmation skips this chooser as well.
                setOnClickListener { innerClick(FpsFragment.newInstance(phone, false, true)) }
            })
        }
    }

    /**
     * Uses the same string resource as the header text built in onCreateView.
     */
    override fun setTitle() {
        setTitle(R.string.pay_phone_transfer_title)
    }
}

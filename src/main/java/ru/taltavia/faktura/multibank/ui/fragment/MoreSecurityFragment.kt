/*
 * Fills the shared operation-message layout with this screen's image, title, text and a button,
 * and closes itself when that button is pressed.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ru.taltavia.faktura.multibank.R

/**
 * Opened once the user allowed the location: tells that operations made far from the usual
 * places are checked more closely, which makes the account safer.
 */
class MoreSecurityFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ops_message, container, false)
        view.findViewById<ImageView>(R.id.opsMessageImage).setImageResource(R.drawable.ic_more_security)
        view.findViewById<TextView>(R.id.opsMessageTitle).setText(R.string.more_security_title)
        view.findViewById<TextView>(R.id.opsMessageText).setText(R.string.more_security_text)
        // The button is made visible here, then given its label and handler.
        view.findViewById<Button>(R.id.opsMessageButton).apply {
            visibility = View.VISIBLE
            setText(R.string.more_security_button)
            // Pressing the button leaves through onBackPressed, returning to the screen beneath.
            setOnClickListener { onBackPressed() }
        }
        return view
    }

    override fun setTitle() = setTitle(R.string.more_security_title)

    companion object {
        // JvmStatic lets Java code call newInstance directly on the class.
        @JvmStatic
        fun newInstance() = MoreSecurityFragment()
    }
}

package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ru.taltavia.faktura.multibank.R

/**
 * The registration step where the new user is told the login is set by the bank's office (the
 * app has no request for it): the button returns to the entry screen.
 */
class RegistrationSetLoginFragment : EntryFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_ops_message, container, false)
        view.findViewById<View>(R.id.opsMessageImage).visibility = View.GONE
        view.findViewById<TextView>(R.id.opsMessageTitle).setText(R.string.registration_set_login_title)
        view.findViewById<TextView>(R.id.opsMessageText).setText(R.string.registration_set_login_text)
        view.findViewById<Button>(R.id.opsMessageButton).apply {
            visibility = View.VISIBLE
            setText(R.string.more_security_button)
            setOnClickListener { onBackPressed() }
        }
        return view
    }

    override fun setTitle() = setTitle(R.string.registration_set_login_title)
}

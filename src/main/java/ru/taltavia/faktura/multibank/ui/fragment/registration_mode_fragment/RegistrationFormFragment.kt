/*
 * Sends the typed card number to json/selfRegistration, and when the result carries a
 * registrationId, moves on to RegistrationSetLoginFragment with it. Connection and server errors
 * appear in the error text. The exception is a server error that askConfirmCode handles, either on
 * the parent DataDroidFragment or, without one, on this fragment. The card field's hint comes from
 * the settings that newInstance puts in the arguments.
 */
package ru.taltavia.faktura.multibank.ui.fragment.registration_mode_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.Request
import ru.taltavia.faktura.multibank.model.RegistrationSettings
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.RegistrationSetLoginFragment
import ru.taltavia.faktura.multibank.ui.fragment.askConfirmCode
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * A registration page of the registration-mode pager, for one registration mode of the bank: by card,
 * the number of the client's card of this bank (json/selfRegistration), confirmed with the one-time code
 * the entry screen asks for; then the new client sets his login.
 */
class RegistrationFormFragment : DataDroidFragment() {
    /**
     * Set in onCreateView, cleared on each send, and written by the listener's error callbacks.
     */
    private lateinit var errorText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_registration_form, container, false)
        val settings = arguments?.getParcelable<RegistrationSettings>(SETTINGS)
        val card = view.findViewById<EditText>(R.id.registrationCardField)
        // Without settings or a hint, the layout's own hint stays.
        settings?.hint?.let { card.hint = it }
        errorText = view.findViewById(R.id.registrationError)
        view.findViewById<View>(R.id.registrationButton).setOnClickListener {
            errorText.text = null
            val request = object : Request("json/selfRegistration") {}
            // Spaces are stripped, so "1234 5678" is sent as "12345678".
            request.appendParameter("cardNumber", card.text.toString().replace(" ", ""))
            sendRequest(request.addListener(listener))
        }
        return view
    }

    /**
     * A property set at construction, so it already exists before any click sends a request.
     */
    private val listener = object : RequestListener {
        override fun onRequestFinished(request: ru.taltavia.faktura.network.request.Request, resultData: Bundle?) {
            // A result without registrationId leaves the screen as it is and shows no message.
            resultData?.getString("registrationId")?.let { innerClick(RegistrationSetLoginFragment.newInstance(it)) }
        }

        override fun onRequestConnectionError(request: ru.taltavia.faktura.network.request.Request, message: String?) {
            errorText.text = message
        }

        override fun onRequestCustomError(request: ru.taltavia.faktura.network.request.Request, ex: CustomRequestException?) {
            // The code dialog answers to the entry screen (the self-registration's own code).
            if ((parentFragment as? DataDroidFragment ?: this@RegistrationFormFragment).askConfirmCode(ex, request)) return
            errorText.text = ex?.message
        }
    }

    companion object {
        private const val MODE = "registration_mode"
        private const val SETTINGS = "registration_settings"

        @JvmStatic
        fun newInstance(mode: Int, registrationSettings: RegistrationSettings) = RegistrationFormFragment().apply {
            arguments = Bundle().apply {
                putInt(MODE, mode)
                putParcelable(SETTINGS, registrationSettings)
            }
        }
    }
}

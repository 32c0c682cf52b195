package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.Request
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * The registration step where the new client sets the login and password of his entries
 * (json/setLogin for the registration the card confirmed), confirmed with the one-time code; the
 * login is kept for the entry screen, where he logs in with it.
 */
class RegistrationSetLoginFragment : EntryFragment() {
    private lateinit var errorText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        val login = view.findViewById<EditText>(R.id.loginField)
        val password = view.findViewById<EditText>(R.id.passwordField)
        errorText = view.findViewById(R.id.loginError)
        view.findViewById<Button>(R.id.loginButton).apply {
            setText(R.string.registration_set_login_button)
            setOnClickListener {
                errorText.text = null
                val request = object : Request("json/setLogin") {}
                request.appendParameter("registrationId", arguments?.getString(REGISTRATION_ID))
                request.appendParameter("login", login.text.toString().trim())
                request.appendParameter("password", password.text.toString())
                sendRequest(request.addListener(listener))
            }
        }
        return view
    }

    private val listener = object : RequestListener {
        override fun onRequestFinished(request: ru.taltavia.faktura.network.request.Request, resultData: Bundle?) {
            FakturaApp.getPrefs().edit().putString(LOGIN_KEY, resultData?.getString("login")).apply()
            replaceLastFragment(SuccessFragment.newInstance(getStringFromRemote(R.string.registration_done), null, 1))
        }

        override fun onRequestConnectionError(request: ru.taltavia.faktura.network.request.Request, message: String?) {
            errorText.text = message
        }

        override fun onRequestCustomError(request: ru.taltavia.faktura.network.request.Request, ex: CustomRequestException?) {
            if (!askConfirmCode(ex, request)) errorText.text = ex?.message
        }
    }

    /** The code the dialog took: the same request goes out again with it. */
    override fun onReconfirmClicked(code: String?, verifiedRequest: ru.taltavia.faktura.network.request.Request?) {
        verifiedRequest ?: return
        verifiedRequest.setVerificationCode(code)
        sendRequest(verifiedRequest, false)
    }

    override fun setTitle() = setTitle(R.string.registration_set_login_title)

    companion object {
        private const val REGISTRATION_ID = "registration_id"
        /** The key the login screen and the PIN entry read the saved login from. */
        private const val LOGIN_KEY = "fragment_login"

        @JvmStatic
        fun newInstance(registrationId: String) = RegistrationSetLoginFragment().apply {
            arguments = Bundle().apply { putString(REGISTRATION_ID, registrationId) }
        }
    }
}

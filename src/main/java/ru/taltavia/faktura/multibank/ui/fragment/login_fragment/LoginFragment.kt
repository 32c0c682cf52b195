package ru.taltavia.faktura.multibank.ui.fragment.login_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.EnterModeFragment
import ru.taltavia.faktura.multibank.ui.fragment.askConfirmCode
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * Entry by login and password, one page of the registration-mode pager. The login is kept for the
 * quick PIN entry; the server's message is shown when it refuses, the code dialog when the bank
 * confirms the login with a one-time code; the entry animation runs while the login does.
 */
class LoginFragment : DataDroidFragment() {
    private lateinit var login: EditText
    private lateinit var password: EditText
    private lateinit var error: TextView
    private lateinit var button: Button
    private lateinit var progress: ProgressBar
    private var request: Disposable? = null
    private var loginReqId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        login = view.findViewById(R.id.loginField)
        password = view.findViewById(R.id.passwordField)
        error = view.findViewById(R.id.loginError)
        button = view.findViewById(R.id.loginButton)
        progress = view.findViewById(R.id.loginProgress)
        login.setText(FakturaApp.getPrefs().getString(LOGIN_KEY, null))
        button.setOnClickListener { login() }
        return view
    }

    /** The login's request; with [code], the same request again confirming it with the one-time code. */
    private fun login(code: String? = null) {
        val userLogin = login.text.toString().trim()
        if (userLogin.isEmpty() || password.text.isEmpty()) {
            error.text = getStringFromRemote(R.string.login_fill_fields)
            return
        }
        val params = ApiProvider.generateCommonInfo()
        params["login"] = userLogin
        params["password"] = password.text.toString()
        code?.let { params["verificationCode"] = it }
        loginReqId = params["reqId"].orEmpty()
        showProgress(true)
        request = ApiProvider.get(params).login(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.resultCode == 0) {
                    FakturaApp.getPrefs().edit().putString(LOGIN_KEY, userLogin).putBoolean("login_fragment_has_logged_login", true).apply()
                    request = completeLogin(response.`object`) { message ->
                        showProgress(false)
                        error.text = message
                    }
                } else {
                    showProgress(false)
                    // The bank confirms this login with a one-time code: the code dialog sends it again.
                    if (!askConfirmCode(CustomRequestException(response.resultCode, response.message), null)) {
                        error.text = response.message
                    }
                }
            }, {
                showProgress(false)
                error.text = getStringFromRemote(R.string.network_error)
            })
    }

    /** The code the dialog took: the login goes out again as the same, confirmed request. */
    override fun onReconfirmClicked(code: String?, verifiedRequest: ru.taltavia.faktura.network.request.Request?) {
        ApiProvider.sure = true
        ApiProvider.reqId = loginReqId
        login(code.orEmpty())
    }

    private fun showProgress(show: Boolean) {
        if (show) error.text = null
        (parentFragment as? EnterModeFragment)?.setLoginAnimationState(show)
        button.isEnabled = !show
        progress.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) request = null
    }

    override fun onDestroyView() {
        request?.dispose()
        request = null
        super.onDestroyView()
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_login", null)
    }

    companion object {
        /** The key PinCodeFragment reads the saved login from. */
        private const val LOGIN_KEY = "fragment_login"
        private const val PAGES_COUNT = "pages_count"

        @JvmStatic
        fun newInstance(pagesCount: Int) = LoginFragment().apply {
            arguments = Bundle().apply { putInt(PAGES_COUNT, pagesCount) }
        }
    }
}

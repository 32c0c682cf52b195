package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * Quick entry of a user with a saved login: four digits of the PIN, then the login request.
 */
class PinCodeFragment : BaseFragment() {

    companion object {
        const val HAS_LOGGED_BY_PIN_KEY = "has_logged_by_pin_key"
        private const val PIN_LENGTH = 4
        private val DIGIT_BUTTONS = intArrayOf(
            R.id.pinKey0, R.id.pinKey1, R.id.pinKey2, R.id.pinKey3, R.id.pinKey4,
            R.id.pinKey5, R.id.pinKey6, R.id.pinKey7, R.id.pinKey8, R.id.pinKey9
        )
    }

    private val pin = StringBuilder()
    private lateinit var dots: TextView
    private lateinit var error: TextView
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pin_code, container, false)
        dots = view.findViewById(R.id.pinDots)
        error = view.findViewById(R.id.pinError)
        DIGIT_BUTTONS.forEachIndexed { digit, id ->
            view.findViewById<View>(id).setOnClickListener { onDigit(digit) }
        }
        view.findViewById<View>(R.id.pinKeyDelete).setOnClickListener {
            if (pin.isNotEmpty()) pin.deleteCharAt(pin.length - 1)
            showPin()
        }
        view.findViewById<View>(R.id.pinByLogin).setOnClickListener {
            drawerMenu?.onDrawerItemClick(EnterModeFragment(), true)
        }
        showPin()
        return view
    }

    private fun onDigit(digit: Int) {
        if (pin.length >= PIN_LENGTH || request != null) return
        pin.append(digit)
        error.text = null
        showPin()
        if (pin.length == PIN_LENGTH) login()
    }

    private fun showPin() {
        dots.text = "●".repeat(pin.length) + "○".repeat(PIN_LENGTH - pin.length)
    }

    private fun login() {
        val params = ApiProvider.generateCommonInfo()
        params["login"] = FakturaApp.getPrefs().getString("fragment_login", null).orEmpty()
        params["pinCode"] = pin.toString()
        request = ApiProvider.get(params).login(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                request = null
                if (response.resultCode == 0) {
                    FakturaApp.getPrefs().edit().putBoolean(HAS_LOGGED_BY_PIN_KEY, true).apply()
                    drawerMenu?.logged()
                    drawerMenu?.onDrawerItemClick(MainPageFragment(), true)
                } else {
                    onLoginFailed(response.message)
                }
            }, {
                request = null
                onLoginFailed(getStringFromRemote(R.string.network_error))
            })
    }

    private fun onLoginFailed(message: String?) {
        pin.clear()
        showPin()
        error.text = message
    }

    override fun onDestroyView() {
        request?.dispose()
        request = null
        super.onDestroyView()
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_pin_code", null)
    }
}

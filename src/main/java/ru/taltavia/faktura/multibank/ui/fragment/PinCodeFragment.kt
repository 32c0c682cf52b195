/*
 * Runs a four-digit PIN keypad whose outcome is chosen by the set flag in the arguments. Each
 * digit tap adds to the shared pin buffer and redraws the dots. The fourth digit either sends an
 * RxJava login with the saved login and the PIN, finishing through completeLogin, or sends
 * json/setPinCode through RequestManager and opens a success screen. While a login call is held in
 * request, digits are ignored; any failure clears the buffer and shows the message, and the
 * disposable is dropped with the view.
 */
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
import ru.taltavia.faktura.multibank.api.datadroid.RequestManager
import ru.taltavia.faktura.multibank.api.datadroid.request.Request
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.fragment.login_fragment.completeLogin
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * Quick entry of a user with a saved login: four digits of the PIN, then the login request. Opened
 * with [newInstance] (true), the logged user sets that PIN instead.
 */
class PinCodeFragment : BaseFragment() {

    companion object {
        /**
         * Written as true right after a PIN login succeeds, before completeLogin runs.
         */
        const val HAS_LOGGED_BY_PIN_KEY = "has_logged_by_pin_key"
        /** The flag the drawer's entry reads: the device has set a PIN for the saved login. */
        const val HAS_USER_PIN_CODE_KEY = "has_user_pin_code?"
        private const val SET_KEY = "pin_set"
        /**
         * Sets both where input stops and how many dots are drawn.
         */
        private const val PIN_LENGTH = 4
        /** The PIN entry; with [set], the logged user's setting of his PIN. */
        @JvmStatic
        fun newInstance(set: Boolean) = PinCodeFragment().apply { arguments = Bundle().apply { putBoolean(SET_KEY, set) } }

        /**
         * Ordered so each button's index is its digit, which lets forEachIndexed hand pinKey0 the
         * 0 and so on.
         */
        private val DIGIT_BUTTONS = intArrayOf(
            R.id.pinKey0, R.id.pinKey1, R.id.pinKey2, R.id.pinKey3, R.id.pinKey4,
            R.id.pinKey5, R.id.pinKey6, R.id.pinKey7, R.id.pinKey8, R.id.pinKey9
        )
    }

    /** True when the logged user sets the PIN of his next entries; else the PIN entry logs in. */
    private val setMode: Boolean
        get() = arguments?.getBoolean(SET_KEY) == true

    /**
     * The digits typed so far: trimmed by delete, cleared on failure, never longer than
     * PIN_LENGTH.
     */
    private val pin = StringBuilder()
    private lateinit var dots: TextView
    private lateinit var error: TextView
    /**
     * Non-null while the login or completeLogin call runs, and onDigit reads it as a busy flag;
     * the set request is not held here.
     */
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pin_code, container, false)
        dots = view.findViewById(R.id.pinDots)
        error = view.findViewById(R.id.pinError)
        DIGIT_BUTTONS.forEachIndexed { digit, id ->
            view.findViewById<View>(id).setOnClickListener { onDigit(digit) }
        }
        view.findViewById<View>(R.id.pinKeyDelete).setOnClickListener {
            // Delete on an empty buffer only redraws.
            if (pin.isNotEmpty()) pin.deleteCharAt(pin.length - 1)
            showPin()
        }
        view.findViewById<View>(R.id.pinByLogin).setOnClickListener {
            drawerMenu?.onDrawerItemClick(EnterModeFragment(), true)
        }
        if (setMode) {
            view.findViewById<TextView>(R.id.pinTitle).setText(R.string.pin_set_title)
            // INVISIBLE rather than GONE, so the button still takes its space in the layout.
            view.findViewById<View>(R.id.pinByLogin).visibility = View.INVISIBLE
        }
        showPin()
        return view
    }

    private fun onDigit(digit: Int) {
        // Drops taps past the fourth digit and while a login runs, so one PIN is not sent twice.
        if (pin.length >= PIN_LENGTH || request != null) return
        pin.append(digit)
        // Typing again clears the text of the last failure.
        error.text = null
        showPin()
        // Fires once per full entry, because the guard above stops a fifth digit.
        if (pin.length == PIN_LENGTH) if (setMode) setPin() else login()
    }

    private fun showPin() {
        // With two digits typed, for example, this draws ●●○○.
        dots.text = "●".repeat(pin.length) + "○".repeat(PIN_LENGTH - pin.length)
    }

    private fun login() {
        val params = ApiProvider.generateCommonInfo()
        // No saved login sends an empty string.
        params["login"] = FakturaApp.getPrefs().getString("fragment_login", null).orEmpty()
        params["pinCode"] = pin.toString()
        // Subscribed on the io scheduler and observed on the main thread, so the callbacks can
        // touch views.
        request = ApiProvider.get(params).login(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                request = null
                // Only result code 0 counts as success; any other code shows the server's message.
                if (response.resultCode == 0) {
                    FakturaApp.getPrefs().edit().putBoolean(HAS_LOGGED_BY_PIN_KEY, true).apply()
                    // What the password login does: the login answer, frame points, bank, LOGGED, home.
                    request = completeLogin(response.`object`) { message ->
                        request = null
                        // Only a non-null message resets the keypad and shows the error.
                        message?.let(::onLoginFailed)
                    }
                } else {
                    onLoginFailed(response.message)
                }
            }, {
                // Any error the stream signals ends here with the generic network text.
                request = null
                onLoginFailed(getStringFromRemote(R.string.network_error))
            })
    }

    /** The bank keeps the PIN for this device's login by PIN; the entry opens on it from then on. */
    private fun setPin() {
        // An anonymous subclass addressing json/setPinCode; it is not kept in request, so
        // onDestroyView does not cancel it.
        val setRequest = object : Request("json/setPinCode") {}
        setRequest.appendParameter("pinCode", pin.toString())
        setRequest.addListener(object : RequestListener {
            override fun onRequestFinished(request: ru.taltavia.faktura.network.request.Request, resultData: Bundle?) {
                // Written only on success, and before the drawer's entry is changed.
                FakturaApp.getPrefs().edit().putBoolean(HAS_USER_PIN_CODE_KEY, true).apply()
                drawerMenu?.changeEntryFragment()
                // Replaces this screen with the success screen.
                replaceLastFragment(SuccessFragment.newInstance(getStringFromRemote(R.string.pin_set_done), null, 1))
            }

            // Reuses the login failure path: the buffer is cleared and the message shown.
            override fun onRequestConnectionError(request: ru.taltavia.faktura.network.request.Request, message: String?) =
                onLoginFailed(message)

            override fun onRequestCustomError(request: ru.taltavia.faktura.network.request.Request, ex: CustomRequestException?) =
                onLoginFailed(ex?.message)
        })
        RequestManager.from(requireContext()).execute(setRequest)
    }

    private fun onLoginFailed(message: String?) {
        // Cleared so the next try starts again from the first digit.
        pin.clear()
        showPin()
        error.text = message
    }

    override fun onDestroyView() {
        // Disposing stops pending callbacks from writing to views of a view that is gone.
        request?.dispose()
        request = null
        super.onDestroyView()
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_pin_code", null)
    }

    override fun setTitle() {
        // In entry mode the title is left as it is.
        if (setMode) setTitle(R.string.pin_set_title)
    }
}

package ru.taltavia.faktura.multibank.ui.fragment.login_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.BankInfo
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel
import ru.taltavia.faktura.multibank.ui.feature_toggle.FeatureToggleHelper
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolFragment
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * Entry by login and password, one page of the registration-mode pager. The login is kept for the
 * quick PIN entry; the server's message is shown when it refuses.
 */
class LoginFragment : BaseFragment() {
    private lateinit var login: EditText
    private lateinit var password: EditText
    private lateinit var error: TextView
    private lateinit var button: Button
    private lateinit var progress: ProgressBar
    private var request: Disposable? = null
    private val baseActivityViewModel: BaseActivityHiltViewModel by activityViewModels()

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

    private fun login() {
        val userLogin = login.text.toString().trim()
        if (userLogin.isEmpty() || password.text.isEmpty()) {
            error.text = getStringFromRemote(R.string.login_fill_fields)
            return
        }
        val params = ApiProvider.generateCommonInfo()
        params["login"] = userLogin
        params["password"] = password.text.toString()
        showProgress(true)
        request = ApiProvider.get(params).login(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.resultCode == 0) {
                    response.`object`?.let {
                        KoinJavaComponent.get(ILoginResponseInteractor::class.java).update(it)
                        it.frameCallPoints?.let(baseActivityViewModel::saveFrameCallPoints)
                    }
                    FakturaApp.getPrefs().edit().putString(LOGIN_KEY, userLogin).apply()
                    loadBanks()
                } else {
                    showProgress(false)
                    error.text = response.message
                }
            }, {
                showProgress(false)
                error.text = getStringFromRemote(R.string.network_error)
            })
    }

    /**
     * The client's bank list: the only (or first) bank becomes the selected one, then home opens, and
     * the device's signing key screen over it when the server finds the key not in order.
     */
    private fun loadBanks() {
        val params = ApiProvider.generateCommonInfo()
        request = ApiProvider.get(params).getClientBanks(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                showProgress(false)
                val banks = response.`object`?.getAsJsonArray("banks")
                if (response.resultCode == 0 && banks != null) {
                    val list = banks.map { BankInfo(JSONObject(it.toString())) }
                    BanksHelper.setBanks(list)
                    BanksHelper.setSelectedBank(list.firstOrNull())
                    ru.taltavia.faktura.multibank.datamanager.LoginHooks.onBankSelected()
                    FakturaApp.LOGGED = true
                    drawerMenu?.logged()
                    drawerMenu?.onDrawerItemClick(MainPageFragment(), true)
                    if (FeatureToggleHelper.isEnableFcontrol()) {
                        val activity = requireActivity() as BaseActivity
                        ViewModelProvider(activity)[SynchronizeFcontrolViewModel::class.java]
                            .getUserCertSynchronizationStatus { activity.innerClick(SynchronizeFcontrolFragment.newInstance(it), null) }
                    }
                } else {
                    error.text = response.message ?: getStringFromRemote(R.string.network_error)
                }
            }, {
                showProgress(false)
                error.text = getStringFromRemote(R.string.network_error)
            })
    }

    private fun showProgress(show: Boolean) {
        if (show) error.text = null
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

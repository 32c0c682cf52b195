package ru.taltavia.faktura.multibank.ui.fragment.login_fragment

import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.BankInfo
import ru.taltavia.faktura.multibank.model.LoginResponse
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel
import ru.taltavia.faktura.multibank.ui.feature_toggle.FeatureToggleHelper
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolFragment
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolViewModel
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * What a login the bank accepted does, by password (with its code) or by PIN: the login answer and the
 * bank's frame call points are kept, then the client's bank list: the only (or first) bank becomes the
 * selected one, the user is LOGGED and home opens, with the device's signing key screen over it when the
 * server finds the key not in order. [done] gets null once home opens, else the error to show.
 */
fun BaseFragment.completeLogin(response: LoginResponse?, done: (error: String?) -> Unit): Disposable {
    val activity = requireActivity() as BaseActivity
    // The payments tab asks for this user's templates (the screens of the last user are gone by now).
    KoinJavaComponent.get(ITemplatesInteractor::class.java).updateNeedStartRequest()
    response?.let {
        KoinJavaComponent.get(ILoginResponseInteractor::class.java).update(it)
        it.frameCallPoints?.let(ViewModelProvider(activity)[BaseActivityHiltViewModel::class.java]::saveFrameCallPoints)
    }
    val params = ApiProvider.generateCommonInfo()
    return ApiProvider.get(params).getClientBanks(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ banksResponse ->
            val banks = banksResponse.`object`?.getAsJsonArray("banks")
            if (banksResponse.resultCode == 0 && banks != null) {
                val list = banks.map { BankInfo(JSONObject(it.toString())) }
                BanksHelper.setBanks(list)
                BanksHelper.setSelectedBank(list.firstOrNull())
                ru.taltavia.faktura.multibank.datamanager.LoginHooks.onBankSelected()
                FakturaApp.LOGGED = true
                drawerMenu?.logged()
                drawerMenu?.onDrawerItemClick(MainPageFragment(), true)
                if (FeatureToggleHelper.isEnableFcontrol()) {
                    ViewModelProvider(activity)[SynchronizeFcontrolViewModel::class.java]
                        .getUserCertSynchronizationStatus { activity.innerClick(SynchronizeFcontrolFragment.newInstance(it), null) }
                }
                done(null)
            } else {
                done(banksResponse.message ?: getStringFromRemote(R.string.network_error))
            }
        }, {
            done(getStringFromRemote(R.string.network_error))
        })
}

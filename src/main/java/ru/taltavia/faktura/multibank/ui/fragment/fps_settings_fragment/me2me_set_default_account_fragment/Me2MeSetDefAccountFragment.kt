/*
 * Shows the Me2Me accounts as a text list and sends a request to make a tapped account the Me2Me
 * default. The list combines the stored account list with the Me2Me form. onCreateView subscribes
 * to that combination and also fetches the form, writing it into the form interactor the
 * combination reads. onDestroyView ends both subscriptions.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.me2me_set_default_account_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.FpsSettingsRequest
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Me2MeSetDefAccForm
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.IFpsSettingsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IMe2MeSetDefAccFormInteractor
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.network.request.Request

/**
 * SBP settings, "requests to pull" (Me2Me): the accounts money may be pulled to from the user's
 * accounts in other banks, as the me2me settings form (json/me2meSetDefAccForm) offers them, the
 * default one marked; a tap makes the account the default one (confirmed with a one-time code).
 */
class Me2MeSetDefAccountFragment : DataDroidFragment() {

    /**
     * Both interactors are resolved from Koin lazily, on first use in onCreateView.
     */
    private val accountListInteractor: IFpsSettingsAccountListInteractor
            by KoinJavaComponent.inject(IFpsSettingsAccountListInteractor::class.java)
    private val formInteractor: IMe2MeSetDefAccFormInteractor
            by KoinJavaComponent.inject(IMe2MeSetDefAccFormInteractor::class.java)
    private var disposable: Disposable? = null
    private var formDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps_accounts, container, false)
        view.findViewById<View>(R.id.fpsAccountsBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<TextView>(R.id.fpsAccountsTitle).setText(R.string.requests_to_pull)
        val list = view.findViewById<ListView>(R.id.fpsAccountsList)
        // Emits only once both sources have a value. A null listAcc keeps every account, while an
        // empty one keeps none. An account is marked when its number equals accDefault. Example:
        // accounts 1 and 2 with listAcc [2] and accDefault 2 give [(2, true)].
        disposable = Observable.combineLatest(accountListInteractor.get(), formInteractor.get(),
            BiFunction { accounts: List<Account>, form: Me2MeSetDefAccForm ->
                accounts.filter { form.listAcc == null || it.number in form.listAcc }.map { it to (it.number == form.accDefault) }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { accounts ->
                list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, accounts.map { (account, default) ->
                    if (default) getString(R.string.fps_default_account, account.name) else account.name
                })
                // Replaced on each emission, so position indexes the list just shown. The request
                // names the selected bank and the tapped account's number.
                list.setOnItemClickListener { _, _, position, _ ->
                    sendRequest(FpsSettingsRequest.setMe2meDefaultAccount(BanksHelper.getSelectedBankId(), accounts[position].first.number)
                        .addListener(ConfirmationRequestListener(this)))
                }
            }
        // The common request fields plus the selected bank id as a string; the same map selects
        // the API and is passed to the call.
        val params = ApiProvider.generateCommonInfo().apply { put("bankId", BanksHelper.getSelectedBankId().toString()) }
        // Runs on the io thread. Only a response with result code 0 and a non-null object updates
        // the form. Any other code, or an error, is dropped and leaves the stored form as it was.
        formDisposable = ApiProvider.get(params).getMe2MeSetDefAccForm(params)
            .subscribeOn(Schedulers.io())
            .subscribe({ response -> response.`object`?.takeIf { response.resultCode == 0 }?.let { formInteractor.update(it) } }, {})
        return view
    }

    /** The request keeps its listener: sent again with the code, it ends on the success screen. */
    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        // With no request there is nothing to resend.
        verifiedRequest ?: return
        verifiedRequest.setVerificationCode(code)
        sendRequest(verifiedRequest)
    }

    override fun onDestroyView() {
        disposable?.dispose()
        // Disposing the fetch as well stops a response that arrives after the view is gone from
        // being handled.
        formDisposable?.dispose()
        super.onDestroyView()
    }
}

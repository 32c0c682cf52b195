/*
 * Shows the accounts SBPay may use as a text list, marking the linked ones, and sends a link or
 * unlink request for a tapped account. The view model builds the list by combining the account
 * list with the management form. onCreateView also fetches that form into the same form interactor
 * the view model reads. onDestroyView disposes both subscriptions.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.sbpay_account_management_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.FpsSettingsRequest
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.storage.IFpsSbpayAccountManagementFormInteractor
import ru.taltavia.faktura.network.request.Request

/**
 * SBPay: the accounts the SBPay wallet may be linked to, the linked ones marked; a tap links or
 * unlinks the account (confirmed with a one-time code).
 */
@AndroidEntryPoint
class FpsSbpayAccountManagementFragment : Hilt_FpsSbpayAccountManagementFragment() {

    /**
     * The view model and the form interactor come from Koin lazily, not from the Hilt injection
     * done by the base class.
     */
    private val viewModel: IFpsSbpayAccountManagementFragmentViewModel
            by KoinJavaComponent.inject(IFpsSbpayAccountManagementFragmentViewModel::class.java)
    private val formInteractor: IFpsSbpayAccountManagementFormInteractor
            by KoinJavaComponent.inject(IFpsSbpayAccountManagementFormInteractor::class.java)
    private var disposable: Disposable? = null
    private var formDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps_accounts, container, false)
        view.findViewById<View>(R.id.fpsAccountsBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<TextView>(R.id.fpsAccountsTitle).setText(R.string.fps_sbpay_accounts_title)
        val list = view.findViewById<ListView>(R.id.fpsAccountsList)
        // Observed on the main thread since the callback sets the adapter and listener. Nothing
        // shows until both the form and the account list have emitted.
        disposable = viewModel.sbpayAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { accounts ->
                list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, accounts.map { (account, linked) ->
                    if (linked) getString(R.string.fps_sbpay_linked_account, account.name) else account.name
                })
                list.setOnItemClickListener { _, _, position, _ ->
                    val (account, linked) = accounts[position]
                    // Passes the negated linked flag: false for a linked account, true for an
                    // unlinked one. It uses the pair from the list given with this listener, so it
                    // matches the tapped row.
                    sendRequest(FpsSettingsRequest.sbpayLinkAccount(BanksHelper.getSelectedBankId(), account.number, !linked)
                        .addListener(ConfirmationRequestListener(this)))
                }
            }
        // The SBPay management form (json/sbpayGetRegManagementForm) lets the accounts show.
        val params = ApiProvider.generateCommonInfo().apply { put("bankId", BanksHelper.getSelectedBankId().toString()) }
        // Runs on the io thread. Only result code 0 with a non-null object is stored, so a failed
        // fetch leaves the list as it was.
        formDisposable = ApiProvider.get(params).getFpsSbpayAccountForm(params)
            .subscribeOn(Schedulers.io())
            .subscribe({ response -> response.`object`?.takeIf { response.resultCode == 0 }?.let { formInteractor.update(it) } }, {})
        return view
    }

    /** The request keeps its listener: sent again with the code, it ends on the success screen. */
    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        verifiedRequest ?: return
        verifiedRequest.setVerificationCode(code)
        sendRequest(verifiedRequest)
    }

    override fun onDestroyView() {
        disposable?.dispose()
        // Disposing the fetch means a response that comes after the view is gone is not stored.
        formDisposable?.dispose()
        super.onDestroyView()
    }
}

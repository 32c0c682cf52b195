/*
 * Lists the accounts that take in-bank transfers by phone, and a tap makes one of them the
 * default. onCreateView first subscribes to the view model's combined list. It then sends two
 * requests whose results are written into the account, enabled-list and default-account
 * interactors, and the view model combines those three. A tap sends a set-default request with a
 * confirmation listener, and onReconfirmClicked sends that same request again with the entered
 * code. The subscription lives from onCreateView to onDestroyView.
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.IntraSettingsRequest
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraDefaultAccountInteractor
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.request.Request

/**
 * The "own bank" page of the transfer-by-phone settings: the accounts transfers by phone inside
 * the bank arrive to, the default one marked; a tap makes the account the default one (confirmed
 * with a one-time code). The pager shows it without a toolbar of its own.
 */
class IntraSettingsFragment : DataDroidFragment() {

    /**
     * Resolved lazily from Koin on first access, so the implementation bound to the interface is
     * used.
     */
    private val viewModel: IIntraSettingsViewModel by KoinJavaComponent.inject(IIntraSettingsViewModel::class.java)
    /**
     * Kept so onDestroyView can stop updates aimed at a list whose view is gone.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps_accounts, container, false)
        // Hides the layout's back button and title so only the list shows.
        view.findViewById<View>(R.id.fpsAccountsBackButton).visibility = View.GONE
        view.findViewById<TextView>(R.id.fpsAccountsTitle).visibility = View.GONE
        val list = view.findViewById<ListView>(R.id.fpsAccountsList)
        // Each emission rebuilds the adapter and the click listener together, so a tapped position
        // always indexes the same accounts list the rows were built from; observeOn moves this
        // work to the main thread before views are touched.
        disposable = viewModel.intraAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { accounts ->
                list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, accounts.map { (account, default) ->
                    if (default) getString(R.string.fps_default_account, account.name) else account.name
                })
                // The adapter maps accounts one row each in order, so position indexes accounts
                // directly: with rows [A, B (default)], tapping row 1 sends B's number for the
                // selected bank.
                list.setOnItemClickListener { _, _, position, _ ->
                    sendRequest(IntraSettingsRequest.setDefaultAccount(BanksHelper.getSelectedBankId(), accounts[position].first.number)
                        .addListener(ConfirmationRequestListener(this)))
                }
            }
        // The three the view model combines: the user's accounts, the enabled ones and the default one.
        sendRequest(GetFinancesRequest.newAccountsRequest().addListener(loaded { data ->
            data.getParcelable<ProductsInfo>(GetFinancesRequest.PRODUCT_RESPONSE)?.let {
                // If the parcelable is missing, the stored accounts are left as they were.
                KoinJavaComponent.get(IAccountListInteractor::class.java).update(it.accounts)
            }
        }))
        // A missing list is stored as empty, and IntraSettingsViewModel's filter then shows every
        // account; a missing default account is likewise stored as an empty string.
        sendRequest(IntraSettingsRequest.form(BanksHelper.getSelectedBankId()).addListener(loaded { data ->
            KoinJavaComponent.get(IIntraAccountListInteractor::class.java).update(data.getStringArrayList(IntraSettingsRequest.LIST_ACC).orEmpty())
            KoinJavaComponent.get(IIntraDefaultAccountInteractor::class.java).update(data.getString(IntraSettingsRequest.ACC_DEFAULT).orEmpty())
        }))
        return view
    }

    /**
     * Turns a bundle handler into a listener that runs it only on success with result data;
     * connection and custom errors are ignored, so a failed request leaves the interactors
     * unchanged.
     */
    private fun loaded(use: (Bundle) -> Unit) = object : RequestListener {
        override fun onRequestFinished(request: Request, resultData: Bundle?) {
            resultData?.let(use)
        }

        override fun onRequestConnectionError(request: Request, message: String?) {}

        override fun onRequestCustomError(request: Request, ex: CustomRequestException?) {}
    }

    /** The request keeps its listener: sent again with the code, it ends on the success screen. */
    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        // Without the original request there is nothing to resend.
        verifiedRequest ?: return
        verifiedRequest.setVerificationCode(code)
        sendRequest(verifiedRequest)
    }

    override fun onDestroyView() {
        // Disposed before super, so the subscriber, which captured this view's list, stops before
        // the view is torn down.
        disposable?.dispose()
        super.onDestroyView()
    }
}

/*
 * Shows the SBP accounts from the view model as a plain text list and turns a tap into a request
 * to make that account the default. Every emission of the view model's stream rebuilds both the
 * adapter and the click handler. The subscription runs from onCreateView to onDestroyView.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment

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
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.FpsSettingsRequest
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.network.request.Request

/**
 * SBP settings: the accounts SBP transfers may be made from, the default one marked; a tap makes the
 * account the default one (confirmed with a one-time code).
 */
@AndroidEntryPoint
class FpsCustomizationFragment : Hilt_FpsCustomizationFragment() {

    /**
     * Resolved from Koin lazily, on first use in onCreateView, not through the Hilt injection done
     * by the base class.
     */
    private val viewModel: IFpsCustomizationFragmentViewModel
            by KoinJavaComponent.inject(IFpsCustomizationFragmentViewModel::class.java)
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps_accounts, container, false)
        view.findViewById<View>(R.id.fpsAccountsBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<TextView>(R.id.fpsAccountsTitle).setText(R.string.fps_customization_title)
        val list = view.findViewById<ListView>(R.id.fpsAccountsList)
        // Observed on the main thread because the callback sets the adapter and listener. The view
        // model emits nothing until all three of its sources have a value, so the list stays empty
        // until then.
        disposable = viewModel.fpsAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { accounts ->
                list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, accounts.map { (account, default) ->
                    if (default) getString(R.string.fps_default_account, account.name) else account.name
                })
                // The listener is replaced together with the adapter on each emission, so position
                // indexes the list the adapter was just given. The request carries the selected
                // bank id and the tapped account's number, with this fragment as its
                // ConfirmationRequestListener.
                list.setOnItemClickListener { _, _, position, _ ->
                    sendRequest(FpsSettingsRequest.setDefaultAccount(BanksHelper.getSelectedBankId(), accounts[position].first.number)
                        .addListener(ConfirmationRequestListener(this)))
                }
            }
        return view
    }

    /** The request keeps its listener: sent again with the code, it ends on the success screen. */
    override fun onReconfirmClicked(code: String?, verifiedRequest: Request?) {
        // With no request there is nothing to resend; a null code is still set before sending.
        verifiedRequest ?: return
        verifiedRequest.setVerificationCode(code)
        sendRequest(verifiedRequest)
    }

    override fun onDestroyView() {
        // Disposed before the view goes, so no emission touches the destroyed list.
        disposable?.dispose()
        super.onDestroyView()
    }
}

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
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/**
 * The "own bank" page of the transfer-by-phone settings: the accounts transfers by phone inside
 * the bank arrive to, the default one marked. The pager shows it without a toolbar of its own.
 */
class IntraSettingsFragment : BaseFragment() {

    private val viewModel: IIntraSettingsViewModel by KoinJavaComponent.inject(IIntraSettingsViewModel::class.java)
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps_accounts, container, false)
        view.findViewById<View>(R.id.fpsAccountsBackButton).visibility = View.GONE
        view.findViewById<TextView>(R.id.fpsAccountsTitle).visibility = View.GONE
        val list = view.findViewById<ListView>(R.id.fpsAccountsList)
        disposable = viewModel.intraAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { accounts ->
                list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, accounts.map { (account, default) ->
                    if (default) getString(R.string.fps_default_account, account.name) else account.name
                })
            }
        return view
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }
}

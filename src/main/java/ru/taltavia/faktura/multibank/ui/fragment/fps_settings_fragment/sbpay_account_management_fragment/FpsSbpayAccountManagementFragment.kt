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
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R

/** SBPay: the accounts the SBPay wallet may be linked to. */
@AndroidEntryPoint
class FpsSbpayAccountManagementFragment : Hilt_FpsSbpayAccountManagementFragment() {

    private val viewModel: IFpsSbpayAccountManagementFragmentViewModel
            by KoinJavaComponent.inject(IFpsSbpayAccountManagementFragmentViewModel::class.java)
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps_accounts, container, false)
        view.findViewById<View>(R.id.fpsAccountsBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<TextView>(R.id.fpsAccountsTitle).setText(R.string.fps_sbpay_accounts_title)
        val list = view.findViewById<ListView>(R.id.fpsAccountsList)
        disposable = viewModel.sbpayAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { accounts ->
                list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, accounts.map { it.name })
            }
        return view
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }
}

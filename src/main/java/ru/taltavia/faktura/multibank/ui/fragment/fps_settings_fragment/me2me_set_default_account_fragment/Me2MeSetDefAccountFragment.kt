package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.me2me_set_default_account_fragment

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
import ru.taltavia.faktura.multibank.storage.IFpsSettingsAccountListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/**
 * SBP settings, "requests to pull" (Me2Me): the accounts money may be pulled to from the user's
 * accounts in other banks.
 */
class Me2MeSetDefAccountFragment : BaseFragment() {

    private val accountListInteractor: IFpsSettingsAccountListInteractor
            by KoinJavaComponent.inject(IFpsSettingsAccountListInteractor::class.java)
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fps_accounts, container, false)
        view.findViewById<View>(R.id.fpsAccountsBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<TextView>(R.id.fpsAccountsTitle).setText(R.string.requests_to_pull)
        val list = view.findViewById<ListView>(R.id.fpsAccountsList)
        disposable = accountListInteractor.get()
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

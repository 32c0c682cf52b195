package ru.taltavia.faktura.multibank.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.Session
import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.ui.activity.base_activity.BaseActivityHiltViewModel
import ru.taltavia.faktura.multibank.ui.fragment.EnterModeFragment
import ru.taltavia.faktura.multibank.ui.fragment.PinCodeFragment
import ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment.GreetingsFragment
import ru.taltavia.faktura.multibank.ui.fragment.ChatFragment
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.fragment.more_fragment.MoreFragment
import ru.taltavia.faktura.multibank.ui.fragment.operations_fragment.OperationsFragment
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragment
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.setVisibility

/**
 * The launcher: the navigation drawer, the fragment container, the bottom tabs for a logged user
 * and the auth bar for a logged-out one. It starts on the entry screen the drawer picks.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), DrawerMenuLayout.Host {

    val mainActivityViewModel: IMainActivityViewModel by KoinJavaComponent.inject(IMainActivityViewModel::class.java)
    private val baseActivityViewModel: BaseActivityHiltViewModel by viewModels()

    lateinit var drawerList: DrawerMenuLayout
    private lateinit var drawerLayout: DrawerLayout
    private val intentHelper = IntentHelper(this)

    private var financeUpdates: Disposable? = null

    /** An intent that needs a login, kept until the user is logged. */
    var savedIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawerLayout)
        drawerList = findViewById(R.id.drawerList)
        initBottomBars()
        // A payment, SBP transfer, card activation or lock and a product hidden or shown signal a finance
        // reload: the home screen's hook reloads the products the screens kept below show.
        financeUpdates = Observable.merge(KoinJavaComponent.get(IEventUpdateFinanceInteractor::class.java).get(),
            KoinJavaComponent.get(IGetMyFinancesPageInteractor::class.java).get())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { baseActivityViewModel.notifyFinanceMainPage(true) }
        if (savedInstanceState == null) {
            drawerList.unLogged(true)
            intentHelper.doAction(intent)
        }
    }

    private fun initBottomBars() {
        val navigationBar = findViewById<BottomNavigationView>(R.id.navigationBar)
        val authBar = findViewById<View>(R.id.authBar)
        val divider = findViewById<View>(R.id.bottomMenuDivider)
        navigationBar.menu.findItem(R.id.tabPayments).isVisible = mainActivityViewModel.getPaymentVisibility()
        navigationBar.setOnItemSelectedListener { item ->
            if (item.itemId != navigationBar.selectedItemId) {
                tabFragment(item.itemId)?.let { onDrawerItemClick(it, true, 0) }
            }
            true
        }
        authBar.setOnClickListener { drawerList.unLogged(true) }
        mainActivityViewModel.navigationBarVisibility.observe(this) { navigationBar.setVisibility(it) }
        mainActivityViewModel.getAuthBarVisibility().observe(this) { authBar.setVisibility(it) }
        mainActivityViewModel.bottomMenuDividerVisibilityData().observe(this) { divider.setVisibility(it) }
        mainActivityViewModel.getChatVisibility().observe(this) {
            navigationBar.menu.findItem(R.id.tabChat).isVisible = it
        }
        mainActivityViewModel.currentNavigationBarSelectedItem().observe(this) { index ->
            if (index in 0 until navigationBar.menu.size()) {
                navigationBar.menu.getItem(index).isChecked = true
            }
        }
    }

    private fun tabFragment(itemId: Int): Fragment? = when (itemId) {
        R.id.tabMain -> MainPageFragment()
        R.id.tabOperations -> OperationsFragment()
        R.id.tabPayments -> PaymentsWithTemplatesFragment()
        R.id.tabChat -> ChatFragment()
        R.id.tabMore -> MoreFragment()
        else -> null
    }

    override fun onDestroy() {
        financeUpdates?.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentHelper.onNewIntent(intent)
    }

    fun doAction(intent: Intent?) = intentHelper.doAction(intent)

    override fun updateCurrentScreenTag(currentScreenTag: String) {
        mainActivityViewModel.updateElementsVisibility(currentScreenTag)
    }

    override fun onDrawerItemClick(fragment: Fragment?, mainFragment: Boolean, count: Int) {
        drawerLayout.closeDrawer(GravityCompat.START)
        fragment ?: return
        // The drawer's last item is "Выход" for a logged user: it opens the entry screen only after a logout.
        if (drawerList.isLogged && (fragment is GreetingsFragment || fragment is EnterModeFragment || fragment is PinCodeFragment)) {
            logout()
            return
        }
        if (mainFragment) {
            replaceRootFragment(fragment)
            // A link kept until the login opens over the first screen the login shows.
            if (drawerList.isLogged) savedIntent?.let { drawerLayout.post { doAction(it) } }
        } else {
            innerClick(fragment, null)
        }
    }

    /** The user leaves: his cached data and the server session are dropped, the entry screen opens as root. */
    fun logout() {
        baseActivityViewModel.onLogout()
        ru.taltavia.faktura.multibank.datamanager.LoginHooks.onLogout()
        Session.close()
        FakturaApp.LOGGED = false
        drawerList.unLogged(true)
    }
}

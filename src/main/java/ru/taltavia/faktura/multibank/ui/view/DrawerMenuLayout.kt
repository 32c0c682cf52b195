/*
 * Provides a side-menu panel that inflates its binding, links a set of switches to shared
 * preferences and FeatureToggleHelper, and fills a DrawerMenuAdapter with a menu whose last entry
 * is the login/logout item. A tap on an item goes through the adapter callback, which creates the
 * item's fragment class by reflection and hands the instance to the Host. The host is set only
 * when the inflating Context implements Host. logged() and unLogged() keep isLogged, the
 * ILoggedInteractor, the adapter and the last item's label and target in step. The saved-state
 * bundle replays one of them on restore.
 */
package ru.taltavia.faktura.multibank.ui.view

import android.animation.LayoutTransition
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.DrawerBinding
import ru.taltavia.faktura.multibank.storage.ILoggedInteractor
import ru.taltavia.faktura.multibank.ui.DrawerMenuItem
import ru.taltavia.faktura.multibank.ui.feature_toggle.FeatureFlag
import ru.taltavia.faktura.multibank.ui.feature_toggle.FeatureToggleHelper
import ru.taltavia.faktura.multibank.ui.fragment.EnterModeFragment
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.ui.fragment.PinCodeFragment
import ru.taltavia.faktura.multibank.ui.fragment.TestFragment
import ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment.GreetingsFragment
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment.PreFinalServiceListFragment
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.stub.WishMaker

class DrawerMenuLayout : RelativeLayout {

    /**
     * The Context that inflates this view must implement this interface, because item clicks and
     * the login screen reach the screen only through it; otherwise host stays null.
     */
    interface Host {
        fun onDrawerItemClick(fragment: Fragment?, mainFragment: Boolean, count: Int)
        fun showDialog(addFragment: DialogFragment?)
    }

    private lateinit var drawerMenuAdapter: DrawerMenuAdapter
    private var host: Host? = null
    private lateinit var binding: DrawerBinding

    /**
     * Written by logged(), unLogged() and state restore, and saved in the instance state.
     */
    var isLogged: Boolean = false

    private val sharedPreferences: SharedPreferences = FakturaApp.getPrefs()

    /** The login state the bottom bars follow. */
    private val loggedInteractor: ILoggedInteractor by lazy { KoinJavaComponent.get(ILoggedInteractor::class.java) }

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeViews(context)
    }

    /**
     * Returns a new instance of the selected item's fragment class, created by reflection, not the
     * fragment currently on screen.
     */
    fun getCurrentSelectedFragment(): Fragment? {
        return getFragment(drawerMenuAdapter.items[drawerMenuAdapter.currentSelectedPos].fragment)
    }

    private fun initializeViews(context: Context) {
        // Inflation only happens once, even if initializeViews runs again.
        if (!::binding.isInitialized) {
            binding = DrawerBinding.inflate(LayoutInflater.from(context), this)
        }
        // Animates child add and remove changes inside the panel.
        layoutTransition = LayoutTransition()
        initFeatureToggles()
        initButtons()
        initRecyclerView()
        // Runs last, so the listeners set above read host only when they fire, not during setup.
        if (context is Host) {
            this@DrawerMenuLayout.host = context
        }
    }

    private fun initFeatureToggles() {
        binding.apply {
            // The switch is set before its listener is attached, so restoring the saved value
            // neither rewrites the preference nor shows a toast.
            autonomousModeToggle.isChecked = sharedPreferences.getBoolean("autonomous_mode", false)

            // The toast uses host cast to Context.
            autonomousModeToggle.setOnCheckedChangeListener { _, isChecked: Boolean ->
                if (isChecked) {
                    sharedPreferences.edit().putBoolean("autonomous_mode", true).apply()
                    Toast.makeText(host as Context, getStringFromRemote(R.string.autonomous_mode_on), Toast.LENGTH_SHORT).show()
                } else {
                    sharedPreferences.edit().putBoolean("autonomous_mode", false).apply()
                    Toast.makeText(host as Context, getStringFromRemote(R.string.autonomous_mode_off), Toast.LENGTH_SHORT).show()
                }
            }

            // Each remaining switch follows the same pattern: read the current flag, then write
            // every change straight back to the paired FeatureFlag.
            newConfirm3DsClients.isChecked = FeatureToggleHelper.isEnableTwoNew3DsClients()
            newConfirm3DsClients.setOnCheckedChangeListener { _, isChecked: Boolean ->
                FeatureToggleHelper.changeFeatureToggle(FeatureFlag.ENABLE_TWO_NEW_CLIENTS_CONFIRM3DS, isChecked)
            }

            drawerSetSelectedProductForFreeDocToggle.isChecked = FeatureToggleHelper.isEnableSetProductForFreeDoc()
            drawerSetSelectedProductForFreeDocToggle.setOnCheckedChangeListener { _, isChecked ->
                FeatureToggleHelper.changeFeatureToggle(FeatureFlag.DISABLE_SET_SELECTED_PRODUCT_FOR_FREE_DOC, isChecked)
            }

            drawerPickContactClearFocus.isChecked = FeatureToggleHelper.isDisablePickContactClearFocus()
            drawerPickContactClearFocus.setOnCheckedChangeListener { _, isChecked ->
                FeatureToggleHelper.changeFeatureToggle(FeatureFlag.DISABLE_PICK_CONTACT_CLEAR_FOCUS, isChecked)
            }

            drawerEnableFrameCallPoint.isChecked = FeatureToggleHelper.isEnableFrameCallPoint()
            drawerEnableFrameCallPoint.setOnCheckedChangeListener { _, isChecked ->
                FeatureToggleHelper.changeFeatureToggle(FeatureFlag.DISABLE_FRAME_CALL, isChecked)
            }

            drawerEnableResizesStories.isChecked = FeatureToggleHelper.isEnableResizeStories()
            drawerEnableResizesStories.setOnCheckedChangeListener { _, isChecked ->
                FeatureToggleHelper.changeFeatureToggle(FeatureFlag.ENABLE_CHANGE_STORIES_SIZE, isChecked)
            }
            drawerEnableFcontrol.isChecked = FeatureToggleHelper.isEnableFcontrol()
            drawerEnableFcontrol.setOnCheckedChangeListener { _, isChecked ->
                FeatureToggleHelper.changeFeatureToggle(FeatureFlag.ENABLE_FCONTROL, isChecked)
            }
            interceptorToggle.isChecked = FeatureToggleHelper.isInterceptorOn()
            interceptorToggle.setOnCheckedChangeListener { _, isChecked ->
                FeatureToggleHelper.changeFeatureToggle(FeatureFlag.IS_INTERCEPTOR_ON, isChecked)
            }
        }
    }

    private fun initButtons() {
        // Passes host to WishMaker, even while host is still null.
        binding.desiredActionButton.setOnClickListener { WishMaker.executeDesired(host) }
    }

    private fun initRecyclerView() {
        // callback and sharedPreferences are property initializers, which run before the
        // constructor bodies call initializeViews, so both are already set here.
        drawerMenuAdapter = DrawerMenuAdapter(callback)
        binding.menuItems.apply {
            adapter = drawerMenuAdapter
        }
        // items is a getter that builds a new list on every read, so the adapter gets its own list
        // once, here.
        drawerMenuAdapter.items = items
    }

    private val callback = object : DrawerMenuAdapter.Callback {
        override fun selectItem(selectItem: DrawerMenuItem) {
            // Logs the click under the item's resolved label text.
            Analytics.logEventPush(
                "click",
                "menu",
                resources.getString(selectItem.name)
            )
            val fragment = getFragment(selectItem.fragment)
            if (fragment != null) {
                // Menu taps pass isRootFragment false, while setSelectedItem passes true.
                onDrawerItemClick(fragment, false)
            } else {
                Analytics.logEventWithInfo(
                    "unexpected_problem",
                    "fragment in null then click on drawerMenu"
                )
            }
        }
    }

    /**
     * Заполнение списка items для меню в DrawerMenu
     */
    private val items: ArrayList<DrawerMenuItem>
        get() {
            // The capacity is only a hint; four items are added and the list grows past it.
            val list = ArrayList<DrawerMenuItem>(INITIAL_CAPACITY)
            list.add(
                DrawerMenuItem(
                    R.string.main_page,
                    R.drawable.ic_drawer_main,
                    MainPageFragment::class.java,
                    true
                )
            )
            list.add(
                DrawerMenuItem(
                    R.string.desired_screen,
                    R.drawable.ic_add_product,
                    PreFinalServiceListFragment::class.java,
                    true
                )
            )
            list.add(TestDrawerMenuItem(TestFragment::class.java))
            // Must stay last: changeEntryFragment, setLoginItemText and unLogged all address it as
            // items.size - 1.
            list.add(DrawerMenuItem(R.string.exit, R.drawable.ic_drawer_exit, this.entryFragment))
            return list
        }

    private val entryFragment: Class<out Fragment?>
        /**
         * Возвращает нужный экран при нажатии "Вход" / "Выход" в основном меню
         */
        get() {
            val prefs = FakturaApp.getPrefs()
            // Tests only whether the key exists, not its value.
            val hasLogin = prefs.contains("fragment_login")
            val hasPinCode = prefs.getBoolean("has_user_pin_code?", false)
            val isDevDefault = FakturaApp.isDevScheme() && FakturaApp.isDefault()
            val showGreetingsPage = prefs.getBoolean("GreetingsFragmentShowGreetingsPage", true)
            Analytics.logEventWithInfo(
                "has_login_and_pin",
                "hasLogin - $hasLogin, hasPin - $hasPinCode"
            )
            // With a stored login and a PIN the result is PinCodeFragment. With a login but no
            // PIN, a missing greetings key defaults to true, giving GreetingsFragment. Only when
            // the scheme is not dev-default and the greetings flag is stored as false does the
            // result fall through to EnterModeFragment.
            return when {
                hasLogin && hasPinCode -> PinCodeFragment::class.java
                isDevDefault || showGreetingsPage -> GreetingsFragment::class.java
                else -> EnterModeFragment::class.java
            }
        }

    fun changeEntryFragment() {
        // Reads entryFragment again, so the current preferences decide the target and an analytics
        // event is logged on each call.
        drawerMenuAdapter.items[drawerMenuAdapter.items.size - 1].fragment = entryFragment
    }

    fun unLogged(needCreateFragment: Boolean) {
        isLogged = false
        loggedInteractor.update(false)
        // The entry target is refreshed before setSelectedItem, so the login item opens the screen
        // that matches the current preferences.
        changeEntryFragment()
        val loginPos = drawerMenuAdapter.items.size - 1
        setLoginItemText(R.string.enter)
        drawerMenuAdapter.setLogged(false)
        // Moves the selection to the login item even when no fragment is created.
        drawerMenuAdapter.currentSelectedPos = loginPos
        // Restore passes false, so only the menu state changes and no screen is opened.
        if (needCreateFragment) {
            setSelectedItem(loginPos)
        }
    }

    /**
     * Unlike unLogged, the selected position is left unchanged.
     */
    fun logged() {
        isLogged = true
        loggedInteractor.update(true)
        setLoginItemText(R.string.exit)
        drawerMenuAdapter.setLogged(true)
        changeEntryFragment()
    }

    private fun setLoginItemText(text: Int) {
        drawerMenuAdapter.items[drawerMenuAdapter.items.size - 1].name = text
    }

    fun selectPreviousView() {
        drawerMenuAdapter.currentSelectedPos = 0
    }

    private fun setSelectedItem(pos: Int) {
        val item = drawerMenuAdapter.items[pos]
        if (item.fragment != null) {
            val fragment = getFragment(item.fragment)
            if (fragment != null) {
                // The item is shown as a root fragment with count 0.
                host!!.onDrawerItemClick(fragment, true, 0)
            }
        }
    }

    fun onDrawerItemClick(fr: Fragment, isRootFragment: Boolean) {
        host!!.onDrawerItemClick(fr, isRootFragment, 0)
    }

    private fun getFragment(clazz: Class<*>?): Fragment? {
        var fragment: Fragment? = null
        try {
            // Needs an accessible no-argument constructor. Only InstantiationException and
            // IllegalAccessException are caught; both are recorded and leave the result null.
            fragment = clazz?.newInstance() as Fragment
        } catch (e: InstantiationException) {
            FakturaApp.crashlytics.recordException(e)
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            FakturaApp.crashlytics.recordException(e)
            e.printStackTrace()
        }
        return fragment
    }

    /**
     * Wraps the parent state together with the selected position and the login flag in one Bundle.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable? = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATE, superState)
        bundle.putInt(CURRENT_VIEW_KEY, drawerMenuAdapter.currentSelectedPos)
        bundle.putBoolean(LOGGED_KEY, isLogged)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            isLogged = state.getBoolean(LOGGED_KEY)
            // Replays the login state so the adapter and the last item's label and target match.
            // unLogged(false) opens no screen.
            when (isLogged) {
                true -> logged()
                false -> unLogged(false)
            }
            // Applied after the replay, because unLogged moves the selection to the login item and
            // would otherwise override the saved position. A missing key gives -1.
            val currentViewKey = state.getInt(CURRENT_VIEW_KEY, -1)
            drawerMenuAdapter.currentSelectedPos = currentViewKey
            super.onRestoreInstanceState(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    state.getParcelable(INSTANCE_STATE, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION") val parcelable = state.getParcelable<Parcelable>(
                        INSTANCE_STATE
                    )
                    if (parcelable is Parcelable) parcelable else null
                }
            )
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    companion object {
        private const val CURRENT_VIEW_KEY = "currentViewKey"
        private const val LOGGED_KEY = "loggedKey"
        const val INSTANCE_STATE = "instanceState"
        const val INITIAL_CAPACITY: Int = 3
    }
}

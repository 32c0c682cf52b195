/*
 * Displays the operations history list on top of the endless-list base fragment, with a one-row
 * shimmer skeleton over the list while data loads. The skeleton is removed when data arrives, when
 * operations are updated, or when an error with code -1 is shown. Changing the filter resets the
 * screen in a fixed order. The toolbar settings button, the options menu and the search field each
 * open the filter or search screen through innerClick. After the view is created, it observes an
 * activity-scoped OperationsFragmentViewModel and redraws the whole adapter 100 ms after each
 * signal.
 */
package ru.taltavia.faktura.multibank.ui.fragment.operations_fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.PfmFilter
import ru.taltavia.faktura.multibank.model.PfmOperation
import ru.taltavia.faktura.multibank.ui.adapter.PfmOperationsAdapter
import ru.taltavia.faktura.multibank.ui.fragment.PfmEndlessFragment
import ru.taltavia.faktura.multibank.ui.fragment.PfmFilterFragment
import ru.taltavia.faktura.multibank.ui.fragment.PfmFragment
import ru.taltavia.faktura.multibank.ui.fragment.PfmSearchFragment
import ru.taltavia.faktura.multibank.ui.fragment.SbpayDownloadFragment
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request

open class OperationsFragment : PfmEndlessFragment(), View.OnClickListener, PfmFilterFragment.Host {

    companion object {

        @JvmStatic
        fun newInstance(): OperationsFragment {
            return OperationsFragment()
        }

        const val CLASS_NAME = "OperationsFragment"
        private const val SHIMMER_ANGLE = 30
    }

    /**
     * Records whether skeletonScreen is currently shown, so hideSkelet calls hide at most once per
     * show and never touches a screen that was never created.
     */
    private var isSkeletonShow = false
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * The fragment itself handles header clicks. The Sbpay registration view appears only when a
     * bank is selected and both its registration and banner flags are true; with no selected bank
     * it is false.
     */
    override fun getAdapter() = PfmOperationsAdapter(
        this,
        operations,
        null,
        true,
        storiesClear = false,
        showPfmCategoryIcon = true,
        headerClick = this,
        sbpayListener = getSbpayListener(),
        showSbpayRegistrationView = BanksHelper.getSelectedBankSettings()?.let { bankSettings ->
            bankSettings.isSbpayRegistrationEnabled && bankSettings.isSbpayBannerEnabled
        } ?: false)
        .apply {
            paddingUnderLastOperation = true
        }

    /**
     * A click logs an analytics event tagged with this screen as its source, then opens the Sbpay
     * download screen.
     */
    private fun getSbpayListener(): View.OnClickListener {
        return View.OnClickListener {
            val params = Bundle()
            params.putString("WAY", "operations_fragment")
            Analytics.logEvent("click_on_add_sbpay_button_or_banner", params)
            innerClick(SbpayDownloadFragment())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class must return the inflated layout; the non-null assertion throws if it
        // returns null.
        val view: View = super.onCreateView(inflater, container, savedInstanceState)!!
        createToolbar(view, true)
        // The skeleton binds to recyclerView, so this call must come after super.onCreateView has
        // created the list.
        startSkeletAnim()
        Analytics.logEvent("story_enter_to_story_screen")
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MotionLayout>(R.id.motion_operation)?.transitionToEnd()
        fixInvisibleContentCase()
    }


    /**
     * Any previous skeleton is hidden first, so a repeated bind does not leave an old one visible
     * and unreferenced. A single stub row is then bound over the recycler's current adapter.
     */
    private fun startSkeletAnim() {
        hideSkelet()
        isSkeletonShow = true
        skeletonScreen = Skeleton.bind(recyclerView)
            .adapter(recyclerView.adapter)
            .load(R.layout.item_recent_operation_stub)
            .color(R.color.white_A20_color_filter)
            .count(1)
            .angle(SHIMMER_ANGLE)
            .show()
    }

    override fun setTitle() {
        setTitle(R.string.history_of_operations)
    }

    /**
     * The filter is stored first so the refresh uses it. The skeleton is shown next, and the old
     * rows are cleared while the new data loads.
     */
    override fun setNewFilter(newFilter: PfmFilter?) {
        filter = newFilter
        onRefresh()
        startSkeletAnim()
        operations.clear()
    }

    /**
     * Any arriving data removes the skeleton before the base class fills the list, including a
     * null or empty collection.
     */
    override fun setData(collection: MutableList<out PfmOperation>?) {
        hideSkelet()
        super.setData(collection)
    }

    override fun updateOperations() {
        hideSkelet()
        super.updateOperations()
    }

    /**
     * Has no effect when no skeleton is shown, so repeated calls from setData, updateOperations
     * and error handling do nothing extra.
     */
    private fun hideSkelet() {
        if (isSkeletonShow) {
            skeletonScreen!!.hide()
            isSkeletonShow = false
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is rebuilt on every call. Search and filter actions appear only when there are
        // operations or a filter is active, so an unfiltered empty history shows no actions.
        menu.clear()
        if ((operations != null && !operations.isEmpty()) || filter.hasFilter()) {
            inflater.inflate(R.menu.menu_search_with_filter, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While a pull-to-refresh is running, menu clicks are ignored and reported as unhandled.
        if (swipeLayout.isRefreshing) return false
        when (item.itemId) {
            R.id.action_search -> {
                innerClick(PfmSearchFragment.newInstance(this))
                return true
            }
            R.id.filter_btn -> {
                innerClick(PfmFilterFragment.newInstance(this))
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_history", null)
    }

    override fun createToolbar(view: View, shouldShowNotifications: Boolean) {
        super.createToolbar(view, shouldShowNotifications)

        // The notifications icon is hidden whatever shouldShowNotifications says, and the settings
        // button is reused to open the filter screen.
        view?.findViewById<View>(R.id.notification)?.visibility = View.GONE

        view?.findViewById<ImageButton>(R.id.settingsButton)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                Analytics.logEvent("story_tap_filter_on_history_screen")
                innerClick(PfmFilterFragment.newInstance(this@OperationsFragment))
                UiUtils.hideKeyboard(activity as Activity?)
            }
        }
    }

    override fun createSearchCallback(search: EditText) {
        // The field cannot take focus by touch, so a tap opens the search screen instead of
        // starting text input here.
        search.isFocusableInTouchMode = false
        search.setOnClickListener {
            innerClick(PfmSearchFragment.newInstance(this))
        }
    }

    /**
     * Any view registered with this listener opens the statistics screen; the adapter receives
     * this fragment as headerClick.
     */
    override fun onClick(view: View) {
        Analytics.logEvent("story_tap_statistics_on_history_screen")
        innerClick(PfmFragment())
    }


    override fun getLayout() = R.layout.fragment_history

    override fun isNestedScrollView() = false


    /**
     * Обновляет адаптер списка, когда ViewModel сообщает о необходимости.
     */
    private fun fixInvisibleContentCase() {
        // The ViewModel is scoped to the activity, so other fragments in the same activity share
        // the instance. Nothing is registered if the fragment has no activity.
        activity?.let { activity ->
            val viewModel = ViewModelProvider(activity)[OperationsFragmentViewModel::class.java]
            viewModel.needNotifyRecycler.observe(this) {
                // Each value triggers a full redraw 100 ms later on the main thread. The posted
                // callback is not tied to the lifecycle, so it null-checks the recycler and its
                // adapter.
                Handler(Looper.getMainLooper()).postDelayed({
                    recyclerView?.adapter?.notifyDataSetChanged()
                }, 100)
            }

            // Signals the ViewModel when the observed lifecycle source is a PfmSearchFragment
            // reaching ON_DESTROY.
            lifecycle.addObserver(
                LifecycleEventObserver { source, event ->
                    if (source is PfmSearchFragment && event == Lifecycle.Event.ON_DESTROY) {
                        viewModel.startNotifyRecycler()
                    }
                }
            )
        }
    }

    override fun showCustomErrorDialog(ex: CustomRequestException?, request: Request?, typeListener: Int): Boolean {
        // Error code -1 is handled in place: the skeleton is removed and the empty state shows the
        // error text. The method returns true even if viewState is null.
        if (ex != null && ex.errorCode == -1) {
            val errorText = ErrorHandler.getTextError(context, ex.errorCode, ex.message)
            viewState?.let {
                hideSkelet()
                it.setEmptyShow(errorText)
                it.emptyShow()
            }
            return true
        }
        // Other errors go to the base dialog only when a request is given; with no request, false
        // is returned and nothing is shown.
        return if (request != null) {
            super.showCustomErrorDialog(ex, request, typeListener)
        } else {
            false
        }
    }
}

package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * Base of the app's screens: navigation through the hosting [BaseActivity], the toolbar title and
 * the screen-view analytics sent each time the screen comes to front.
 */
open class BaseFragment : Fragment() {

    /** Extra screen info sent with analytics events of dialogs opened from this screen. */
    val bundleInfo: Bundle = Bundle()

    open val analyticsFragmentName: String
        get() = javaClass.simpleName

    val drawerMenu: DrawerMenuLayout?
        get() = (activity as? MainActivity)?.drawerList

    private val baseActivity: BaseActivity?
        get() = activity as? BaseActivity

    override fun onResume() {
        super.onResume()
        setTitle()
        setBundleInfoForLogScreen()
        onScreenView()
    }

    open fun setTitle() {}

    fun setTitle(title: Int) = setTitle(getStringFromRemote(title))

    fun setTitle(title: String?) {
        activity?.title = title
    }

    open fun onScreenView() {}

    open fun setBundleInfoForLogScreen() {}

    open fun hasChildFragmentManager(): Boolean = false

    open fun onBackPressed() {
        baseActivity?.onBackPressed()
    }

    fun invalidateOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    fun innerClick(fragment: Fragment) = innerClick(fragment, null)

    fun innerClick(fragment: Fragment, target: Fragment?) {
        baseActivity?.innerClick(fragment, target)
    }

    fun addToBackStack(fragment: Fragment, target: Fragment?) {
        baseActivity?.addToBackStack(fragment, target)
    }

    fun replaceLastFragment(fragment: Fragment) {
        baseActivity?.replaceLastFragment(fragment)
    }

    fun replaceLastFragmentFade(fragment: Fragment, current: Fragment) {
        baseActivity?.replaceLastFragmentFade(fragment, current)
    }

    fun replaceNLastFragment(fragment: Fragment, count: Int) {
        baseActivity?.replaceNLastFragment(fragment, count)
    }

    fun showDialog(dialog: DialogFragment) {
        baseActivity?.showDialog(dialog)
    }
}

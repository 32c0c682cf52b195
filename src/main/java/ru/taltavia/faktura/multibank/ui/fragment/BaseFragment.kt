package ru.taltavia.faktura.multibank.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.storage.IHaveUnreadNotificationsInteractor
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsFragment
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragment
import ru.taltavia.faktura.multibank.ui.fragment.search_fragment.SearchFragment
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

    /** A screen shown again once the one above it is popped is not resumed: its title comes back here. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) setTitle()
    }

    /** The title this screen last set (none if it names none): shown again when the screen comes back. */
    private var shownTitle: String? = null

    /** A screen's title; the parts a screen holds (its pages, banners) leave it alone. */
    open fun setTitle() {
        if (parentFragment == null) setTitle(shownTitle)
    }

    fun setTitle(title: Int) = setTitle(getStringFromRemote(title))

    fun setTitle(title: String?) {
        shownTitle = title
        activity?.title = title
    }

    open fun onScreenView() {}

    open fun setBundleInfoForLogScreen() {}

    open fun hasChildFragmentManager(): Boolean = false

    open fun onBackPressed() {
        baseActivity?.onBackPressed()
    }

    open fun invalidateOptionsMenu() {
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

    /**
     * Sets up the search toolbar a screen's layout includes (search_toolbar): the search field
     * goes to [createSearchCallback], the microphone starts speech recognition whose result comes
     * to [onResultVoiceRecognize], the left button opens the profile and the bell the
     * notifications (hidden unless [shouldShowNotifications]); the bell marks unread messages and documents.
     */
    open fun createToolbar(view: View, shouldShowNotifications: Boolean) {
        view.findViewById<View>(R.id.mic_button)?.setOnClickListener { startVoiceRecognize() }
        view.findViewById<EditText>(R.id.search)?.let { createSearchCallback(it) }
        view.findViewById<View>(R.id.profileOrBackButton)?.setOnClickListener { innerClick(ProfileFragment()) }
        view.findViewById<ImageButton>(R.id.notification)?.apply {
            visibility = if (shouldShowNotifications) View.VISIBLE else View.GONE
            setOnClickListener { innerClick(NotificationsFragment.newInstance()) }
            KoinJavaComponent.get(IHaveUnreadNotificationsInteractor::class.java).get().observe(viewLifecycleOwner) { have ->
                setImageResource(if (have) R.drawable.ic_notification_unread else R.drawable.ic_notification)
            }
        }
    }

    /** Shows [message] of a failed request in a dialog answering to this screen with [requestCode]. */
    fun showRequestErrorDialog(message: String?, requestCode: Int) {
        if (!isAdded) return
        SimpleDialogFragment.createBuilder(this).setMessage(message).setTargetFragment(this, requestCode).show()
    }

    /**
     * The search field of the toolbar; screens with a search override it. Elsewhere a tap opens the
     * global search with the field's text, and the microphone opens it listening.
     */
    open fun createSearchCallback(search: EditText) {
        search.isFocusableInTouchMode = false
        search.setOnClickListener { innerClick(SearchFragment.newInstance(search.text.toString(), false)) }
        (search.parent as View).findViewById<View>(R.id.mic_button)?.setOnClickListener { innerClick(SearchFragment.newInstance("", true)) }
    }

    /** The speech recognizer's answer ([RecognizerIntent.EXTRA_RESULTS]). */
    open fun onResultVoiceRecognize(data: Intent) {}

    private fun startVoiceRecognize() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        try {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, VOICE_RECOGNIZE_REQUEST)
        } catch (e: ActivityNotFoundException) {
            // no speech recognizer on the device: the microphone does nothing
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VOICE_RECOGNIZE_REQUEST && resultCode == android.app.Activity.RESULT_OK && data != null) {
            onResultVoiceRecognize(data)
        }
    }

    companion object {
        private const val VOICE_RECOGNIZE_REQUEST = 7301
    }
}

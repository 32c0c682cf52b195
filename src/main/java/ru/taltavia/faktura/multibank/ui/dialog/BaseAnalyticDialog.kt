/*
 * Base dialog that records when it starts and sends an analytics event named after its concrete
 * class, either on request or automatically on dismiss. On dismiss it sends a "click" event unless
 * the subclass reports that it handles analytics actions itself. Calling isPush() marks the dialog
 * as shown from a push. That changes the host name when there is no target fragment, and adds the
 * last fragment name to the event. The info bundle carries message, last_fragment, title, the
 * target's bundleInfo when it is a BaseFragment, and the lifetime in seconds.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.DialogAnalyticsEvent
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Описание        Хранитель метод аналитики
 */
abstract class BaseAnalyticDialog : DialogFragment() {

    /**
     * Set only through isPush() and never cleared afterwards.
     */
    private var isPush = false
    private var timeStartDialog: Long? = null

    fun isPush() {
        isPush = true
    }

    override fun onStart() {
        timeStartDialog = Calendar.getInstance().timeInMillis
        super.onStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Subclasses returning true from isCustomAnalyticsAction must send their own events,
        // because dismissal then sends nothing.
        val isActionAnalytics = isCustomAnalyticsAction()
        if (!isActionAnalytics)
            sendAnalyticsDialogEvent("click")
        super.onDismiss(dialog)
    }

    abstract fun isCustomAnalyticsAction(): Boolean

    protected fun sendAnalyticsDialogEvent(action: String) {
        val dialogAnalyticsEvent = getDialogAnalyticsEvent()
        val bundle = createAnalyticsBundle(action, dialogAnalyticsEvent)
        Analytics.sendAnalyticsEvent(dialogAnalyticsEvent.dialogName, bundle)
    }

    /**
     * Checks are ordered: a PaymentFragment target reports its analyticsScreenName, or the text
     * "null" when that is null. Any other target reports its class name. With no target, a push
     * dialog reports "push dialog", and anything else uses the empty string resource.
     */
    protected open fun getHostFragmentName(): String {
        val targetFragment = targetFragment
        return when {
            targetFragment is PaymentFragment -> {
                targetFragment.analyticsScreenName ?: "null"
            }
            targetFragment != null -> {
                targetFragment::class.java.simpleName
            }
            isPush -> {
                "push dialog"
            }
            else -> getString(R.string.empty)
        }
    }

    open fun getTitleAnalytics(): String = getString(R.string.empty)

    open fun getTextAnalytics(): String = getString(R.string.empty)

    private fun getDialogAnalyticsEvent(): DialogAnalyticsEvent {
        val hostFragment = getHostFragmentName()
        val dialogName = this::class.java.simpleName
        val title = getTitleAnalytics()
        val message = getTextAnalytics()
        val startTime = timeStartDialog
        // getLastFragment is consulted only for push dialogs; in all other cases last_fragment is
        // stored as null.
        val lastFragment: String? = if (isPush) getLastFragment() else null

        return DialogAnalyticsEvent(
            hostFragment,
            dialogName,
            title,
            message,
            startTime,
            lastFragment
        )
    }

    private fun createAnalyticsBundle(action: String, dialogAnalyticsEvent: DialogAnalyticsEvent): Bundle {
        val infoBundle = Bundle()
        infoBundle.putString("message", dialogAnalyticsEvent.message)
        infoBundle.putString("last_fragment", dialogAnalyticsEvent.lastFragment)
        infoBundle.putString("title", dialogAnalyticsEvent.title)

        if (targetFragment is BaseFragment) {
            infoBundle.putBundle("info", (targetFragment as BaseFragment).bundleInfo)
        }

        // Lifetime in seconds from the last onStart to the moment the event is built.
        infoBundle.putString(
            "time_life_sec",
            TimeUtils.differenceSec(dialogAnalyticsEvent.timeStart, Calendar.getInstance().timeInMillis)
        )

        val bundle = Bundle()
        bundle.putBoolean(action, true)
        // The info is nested under the host name, so the entry's key changes with the target
        // fragment.
        bundle.putBundle(dialogAnalyticsEvent.fragmentName, infoBundle)
        return bundle
    }

    /**
     * Subclasses override this to supply the name reported as last_fragment for push dialogs; by
     * default it is an empty string.
     */
    open fun getLastFragment(): String {
        return ""
    }
}

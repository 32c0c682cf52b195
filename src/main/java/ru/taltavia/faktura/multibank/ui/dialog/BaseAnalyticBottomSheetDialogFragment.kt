/*
 * Base bottom sheet that records when the dialog starts and sends an analytics event when a
 * subclass calls sendAnalyticsDialogEvent. The event is named after the concrete dialog class. Its
 * data is gathered from the target fragment's class name, the title and text hooks, and the start
 * time. The bundle sent holds the action as a true flag and a nested info bundle keyed by the host
 * name.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.DialogAnalyticsEvent
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Описание
 * Хранитель метод аналитики
 */
abstract class BaseAnalyticBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Stays null until onStart and is overwritten on every start, so lifetime is measured from the
     * most recent start.
     */
    private var timeStartDialog: Long? = null

    override fun onStart() {
        timeStartDialog = Calendar.getInstance().timeInMillis

        super.onStart()
    }

    fun sendAnalyticsDialogEvent(action: String) {
        val dialogAnalyticsEvent = getDialogAnalyticsEvent()
        val bundle = createAnalyticsBundle(action, dialogAnalyticsEvent)
        Analytics.sendAnalyticsEvent(dialogAnalyticsEvent.dialogName, bundle)
    }

    private fun getDialogAnalyticsEvent(): DialogAnalyticsEvent {
        var hostFragment = getHostFragmentName()
        val dialogName = this::class.java.simpleName
        val title = getTitleAnalytics()
        val message = getTextAnalytics()
        val startTime = timeStartDialog
        return DialogAnalyticsEvent(hostFragment, dialogName, title, message, startTime)
    }

    /**
     * The host is the target fragment's simple class name, or an empty string when no target is
     * set.
     */
    private fun getHostFragmentName(): String {
        val targetFragment = targetFragment
        return targetFragment?.let { it::class.java.simpleName } ?: ""
    }

    private fun createAnalyticsBundle(action: String, dialogAnalyticsEvent: DialogAnalyticsEvent): Bundle {
        val infoBundle = Bundle()
        infoBundle.putString("message", dialogAnalyticsEvent.message)
        infoBundle.putString("title", dialogAnalyticsEvent.title)
        // Only a BaseFragment target contributes its own bundleInfo to the event.
        if (targetFragment is BaseFragment) {
            infoBundle.putBundle("info", (targetFragment as BaseFragment).bundleInfo)
        }
        // Lifetime in seconds from the recorded start to the moment the event is built; if the
        // event is sent before onStart, the start passed in is null.
        infoBundle.putString(
            "time_life_sec",
            TimeUtils.differenceSec(dialogAnalyticsEvent.timeStart, Calendar.getInstance().timeInMillis)
        )

        // The outer bundle marks the action with true, for example "click" to true, and nests the
        // info under the host name.
        val bundle = Bundle()
        bundle.putBoolean(action, true)
        bundle.putBundle(dialogAnalyticsEvent.fragmentName, infoBundle)

        return bundle
    }

    /**
     * Subclasses override these to report their title and text; by default both come from the
     * R.string.empty resource.
     */
    open fun getTitleAnalytics(): String = getString(R.string.empty)

    open fun getTextAnalytics(): String = getString(R.string.empty)
}
